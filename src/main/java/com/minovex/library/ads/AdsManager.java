/*
 * Coordinates ad loading and display for named positions across several networks. Each supported
 * position gets a Slot, which builds its candidate units from the current JAdConfig and tries them
 * one after another by priority until one loads. The loaded ad waits as ready and is shown in the
 * position's container, subject to a minimum interval per position. All state is static and
 * shared; init must run before any other call.
 */
package com.minovex.library.ads;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.minovex.library.ads.bean.AbsAd;
import com.minovex.library.ads.config.JAdConfig;
import com.minovex.library.ads.config.JAdUnitConfig;
import com.minovex.library.ads.listener.AdListener;
import com.minovex.library.ads.listener.SimpleAdListener;
import com.minovex.library.ads.network.AdApi;
import com.minovex.library.base.GsonUtil;
import com.minovex.library.base.MainHandler;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads and shows the ads of each position that the app supports, from the ad config: the default
 * asset, replaced by the server's config when it arrives.
 */
public class AdsManager {

    private static final String DEFAULT_CONFIG = "ad_config.json";

    private static InitConfig sInitConfig;
    private static JAdConfig sAdConfig;
    private static String sBaseUrl;
    private static String sTestBaseUrl;
    /**
     * Holds one Slot per position, created on first use by getSlot and reused for every later load
     * and show.
     */
    private static final Map<String, Slot> sSlots = new HashMap<>();
    /**
     * The SystemClock.elapsedRealtime() of each position's last successful show, in milliseconds,
     * compared against the config's showInterval.
     */
    private static final Map<String, Long> sLastShowTimes = new HashMap<>();

    /**
     * One position: its units in priority order, the next to try, the loaded ad and the shown one.
     */
    private static final class Slot extends SimpleAdListener {
        final String position;
        Context context;
        List<AbsAd> units = Collections.emptyList();
        int next;
        /**
         * True while one unit's request is out, so attachAdView and showSplashAds do not start a
         * second chain.
         */
        boolean loading;
        /**
         * A loaded ad waiting for a container; set to null when show succeeds or by
         * destroyInterAdsNotIncludeSplash.
         */
        AbsAd ready;
        /**
         * The ad currently on screen; it is destroyed when a newer ad replaces it or when the
         * position is cleared.
         */
        AbsAd shown;
        ViewGroup container;
        AdListener listener;

        Slot(String position) {
            this.position = position;
        }

        @Override
        public void onAdLoaded(AbsAd ad) {
            loading = false;
            ready = ad;
            if (listener != null) listener.onAdLoaded(ad);
            // The caller's listener hears of the load before the ad is shown. A preload with no
            // container leaves the ad in ready.
            if (container != null) show(this);
        }

        @Override
        public void onAdFailed(AbsAd ad, String error) {
            KLog.e(AbsAd.TAG, position + " " + error + ad.getAdLog());
            // The failed unit is destroyed and the next unit by priority is tried, so failures
            // fall through the list.
            ad.destroy();
            loadNext(this);
        }

        @Override
        public void onAdDisplayed(AbsAd ad) {
            if (listener != null) listener.onAdDisplayed(ad);
        }

        @Override
        public void onAdClicked(AbsAd ad) {
            if (listener != null) listener.onAdClicked(ad);
        }

        @Override
        public void onAdClosed(AbsAd ad) {
            if (listener != null) listener.onAdClosed(ad);
        }
    }

    /**
     * Reads the default config and, unless the app uses only that, asks the server for its own.
     */
    public static void init(Context context, InitConfig initConfig) {
        sInitConfig = initConfig;
        sBaseUrl = context.getString(R.string.ad_base_url);
        sTestBaseUrl = context.getString(R.string.ad_test_base_url);
        sSlots.clear();
        sLastShowTimes.clear();
        // The asset config is read synchronously, so a config exists before the server answers,
        // and also when it never does.
        sAdConfig = GsonUtil.fromJson(GsonUtil.loadJSONFromAsset(context, DEFAULT_CONFIG), JAdConfig.class);
        if (initConfig.isOnlyUseDefaultConfig()) {
            return;
        }
        AdApi.config().getConfig().enqueue(new Callback<JAdConfig>() {
            @Override
            public void onResponse(Call<JAdConfig> call, Response<JAdConfig> response) {
                JAdConfig config = response.body();
                if (config != null && config.units != null) {
                    // Replies whose body or units are null are dropped. The swap is posted to the
                    // main thread and affects only loads started after it, because each slot keeps
                    // the unit list it built.
                    MainHandler.getInstance().post(() -> sAdConfig = config);
                }
            }

            @Override
            public void onFailure(Call<JAdConfig> call, Throwable t) {
                KLog.e(AbsAd.TAG, "ad config: " + t);
            }
        });
    }

    public static String getBaseUrl() {
        return sBaseUrl;
    }

    public static String getTestBaseUrl() {
        return sTestBaseUrl;
    }

    public static boolean isRelease() {
        return sInitConfig.isRelease();
    }

    public static String getTestDevice() {
        return sInitConfig.getTestDevice();
    }

    public static long getSplashAdWaitTime() {
        return sAdConfig.splashWaitTime;
    }

    /**
     * Loads the position's ad ahead of showing it.
     */
    public static void attachAdView(Context context, String position) {
        attachAdView(context, position, null, null);
    }

    public static void attachAdView(Context context, String position, ViewGroup container) {
        attachAdView(context, position, container, null);
    }

    /**
     * Shows the position's loaded ad in the container, or loads one and shows it once loaded.
     */
    public static void attachAdView(Context context, String position, ViewGroup container, AdListener listener) {
        Slot slot = getSlot(position);
        if (slot == null) {
            return;
        }
        // Container and listener are replaced on every call, so a load already in progress shows
        // in the newest container and reports to the newest listener.
        slot.container = container;
        slot.listener = listener;
        if (slot.ready != null) {
            if (container != null) show(slot);
        } else if (!slot.loading) {
            load(context, slot);
        }
    }

    /**
     * Shows the splash ad when one is loaded; else starts its load, which the listener hears.
     */
    public static boolean showSplashAds(Activity activity, ViewGroup container, AdListener listener) {
        Slot slot = getSlot(sInitConfig.getPositionSplashAd());
        if (slot == null) {
            return false;
        }
        slot.listener = listener;
        if (slot.ready != null) {
            slot.container = container;
            return show(slot);
        }
        // The container is cleared, so a splash ad that finishes loading later only notifies the
        // listener and is not shown by onAdLoaded; the caller decides whether to call again.
        slot.container = null;
        if (!slot.loading) {
            load(activity, slot);
        }
        return false;
    }

    /**
     * Takes the position's ad view out of its container and destroys the ad.
     */
    public static void clearAdView(String position) {
        Slot slot = sSlots.get(position);
        if (slot == null) {
            return;
        }
        if (slot.container != null) {
            slot.container.removeAllViews();
        }
        if (slot.shown != null) {
            slot.shown.destroy();
        }
        // The ready ad is kept, so a preloaded ad survives for the next attachAdView. Clearing the
        // listener stops later load events from reaching the old caller.
        slot.shown = null;
        slot.container = null;
        slot.listener = null;
    }

    public static void destroyInterAdsNotIncludeSplash() {
        for (Slot slot : sSlots.values()) {
            if (slot.position.equals(sInitConfig.getPositionSplashAd())) {
                continue;
            }
            // Drops only ads whose getAdType() returns 3, both loaded and shown. The splash
            // position is skipped above, so its preload survives.
            if (slot.ready != null && slot.ready.getAdType() == 3) {
                slot.ready.destroy();
                slot.ready = null;
            }
            if (slot.shown != null && slot.shown.getAdType() == 3) {
                slot.shown.destroy();
                slot.shown = null;
            }
        }
    }

    private static Slot getSlot(String position) {
        // Unsupported positions, and any call made before init, get null, which attachAdView and
        // showSplashAds treat as a no-op.
        if (sInitConfig == null || !Arrays.asList(sInitConfig.getAdSupportedPositions()).contains(position)) {
            return null;
        }
        Slot slot = sSlots.get(position);
        if (slot == null) {
            slot = new Slot(position);
            sSlots.put(position, slot);
        }
        return slot;
    }

    /**
     * Builds the position's units from the current config, highest priority first, and loads the
     * first.
     */
    private static void load(Context context, Slot slot) {
        List<AbsAd> units = new ArrayList<>();
        for (JAdUnitConfig unit : sAdConfig.units) {
            // Only units whose placementKey matches the position are built. newAdObject may return
            // null for a platform or type it does not handle, and that unit is skipped.
            AbsAd ad = slot.position.equals(unit.placementKey) ? sInitConfig.newAdObject(unit) : null;
            if (ad != null) {
                ad.placementKey = unit.placementKey;
                ad.adUnitPlatform = unit.adUnitPlatform;
                ad.adUnitType = unit.adUnitType;
                ad.adUnitId = unit.adUnitId;
                ad.adUnitPriority = unit.adUnitPriority;
                units.add(ad);
            }
        }
        Collections.sort(units);
        slot.context = context;
        slot.units = units;
        // Restarting at 0 makes each load walk the newly built list from its first unit. An empty
        // list makes loadNext report failure at once.
        slot.next = 0;
        loadNext(slot);
    }

    private static void loadNext(Slot slot) {
        // Worked through for units [A, B]: the first call loads A and sets next to 1. If A fails,
        // B loads and next becomes 2. If B also fails, next equals size, loading turns false, and
        // the listener gets onAdFailed with a null ad.
        slot.loading = slot.next < slot.units.size();
        if (slot.loading) {
            AbsAd ad = slot.units.get(slot.next++);
            ad.setAdListener(slot);
            ad.load(slot.context);
        } else if (slot.listener != null) {
            slot.listener.onAdFailed(null, slot.position + ": no unit loaded");
        }
    }

    /**
     * Outside the white list, a position is shown at most once within the config's show interval.
     */
    private static boolean show(Slot slot) {
        Long last = sLastShowTimes.get(slot.position);
        long now = SystemClock.elapsedRealtime();
        // For example, with showInterval 30000, a position last shown at 100000 ms is refused at
        // 120000 ms because 20000 < 30000, unless it is on the white list.
        if (last != null && now - last < sAdConfig.showInterval
                && !Arrays.asList(sInitConfig.getWhiteListWithoutShowInterval()).contains(slot.position)) {
            return false;
        }
        AbsAd ad = slot.ready;
        if (slot.container != null) {
            // The old view is removed before the new one is added, so ads do not stack in the
            // container. It is removed even if the show below then fails.
            slot.container.removeAllViews();
        }
        if (!ad.show(slot.container)) {
            // On failure ready is kept and no time is recorded, so the same ad can be shown later.
            return false;
        }
        if (slot.shown != null) {
            slot.shown.destroy();
        }
        slot.ready = null;
        slot.shown = ad;
        sLastShowTimes.put(slot.position, now);
        return true;
    }
}
