/*
 * Sends analytics events to Facebook app events, Firebase, Google Analytics and AppsFlyer through
 * static state that is set up once. A caller fills an Analyze.Builder and calls build, which
 * checks the two required ids and runs init; init stores the trackers, loggers and listeners in
 * the static fields that the track methods read. trackUI goes to Firebase, Facebook and the UI
 * tracker; trackService skips Facebook and uses the service tracker; track10 goes only to the
 * sampled tracker. Each backend is skipped while its field is null, so tracking before build only
 * writes log lines.
 */
package com.minovex.common.analyze;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.socks.library.KLog;

import java.util.Map;

public final class Analyze {

    private static final String TAG = "Analyze";

    /**
     * Assigned by init; initAppsFlyer does nothing while it is null, so an enableAppsFlyer call
     * made before build is put off until init runs.
     */
    private static Application sContext;
    private static Tracker sGATracker4UI;
    private static Tracker sGATracker4Service;
    /**
     * Created only when gaId10 is non-empty; track10 is the only method that sends through it.
     */
    private static Tracker sGATracker10;
    private static FirebaseAnalytics sFirebaseAnalytics;
    private static AppEventsLogger sFBLogger;
    private static Builder.EventListener sUIEventListener;
    private static Builder.EventListener sServiceEventListener;

    private static final String APPSFLYER_KEY = "YOUR_APPSFLYER_DEV_KEY";

    /**
     * Lets AppsFlyer set up at most once, although both enableAppsFlyer and init call
     * initAppsFlyer.
     */
    private static boolean isAppsFlyerInit;
    /**
     * Set when appLaunch runs while AppsFlyer is not enabled, so initAppsFlyer can send that
     * launch once after tracking starts.
     */
    private static boolean hasCacheAppsFlyerAppLaunch;

    /**
     * Static and set by any Builder's enableAppsFlyer; nothing here clears it.
     */
    private static boolean sIsAppsFlyerNeed;

    private static Builder.ConversionListener sAppsFlyerConversionListener;

    private Analyze() {
    }

    /**
     * Facebook is always set up, Firebase only after enableFirebase, and the service and sampled
     * trackers only when their ids are non-empty. Listeners are replaced only by non-null values,
     * so a second build keeps earlier ones it does not override.
     */
    private static void init(Application context, Builder builder) {
        // Must be assigned before the initAppsFlyer call below, which returns early while sContext
        // is null.
        sContext = context;

        // init fb
        FacebookSdk.setApplicationId(builder.facebookId);
        FacebookSdk.sdkInitialize(context);
        sFBLogger = AppEventsLogger.newLogger(context);

        // init firebase
        if (builder.isFirebaseNeed) {
            sFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        }

        // init Appsflyer
        initAppsFlyer(builder.deviceId);

        // init Google Analytics
        GoogleAnalytics ga = GoogleAnalytics.getInstance(context);
        // build has already rejected an empty gaId4UI, so this tracker exists after every
        // successful init.
        sGATracker4UI = ga.newTracker(builder.gaId4UI);

        if (!TextUtils.isEmpty(builder.gaId4Service)) {
            sGATracker4Service = ga.newTracker(builder.gaId4Service);
        }

        if (!TextUtils.isEmpty(builder.gaId10)) {
            sGATracker10 = ga.newTracker(builder.gaId10);
            // The Google Analytics sample rate is a percentage, so this tracker samples 10 of
            // every 100 clients.
            sGATracker10.setSampleRate(10d);
        }

        // set listener
        if (builder.eventUIListener != null) {
            sUIEventListener = builder.eventUIListener;
        }

        if (builder.eventServiceListener != null) {
            sServiceEventListener = builder.eventServiceListener;
        }

        // The AppsFlyer callbacks read this field when they fire, so a listener stored after
        // AppsFlyer started still receives them.
        if (builder.mAppsFlyerConversionListener != null) {
            sAppsFlyerConversionListener = builder.mAppsFlyerConversionListener;
        }
    }

    /**
     * Runs its body only once enableAppsFlyer has set the flag, init has set sContext, a device id
     * is present and no earlier call got this far. The flag is set first, so a second call returns
     * at once.
     */
    private static synchronized void initAppsFlyer(String deviceId) {
        if (sIsAppsFlyerNeed && !isAppsFlyerInit && sContext != null && deviceId != null) {
            isAppsFlyerInit = true;

            // Each callback logs its name and then forwards to the conversion listener held in the
            // static field at that moment, if any.
            AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
                @Override
                public void onInstallConversionDataLoaded(Map<String, String> map) {
                    KLog.d(TAG, "onInstallConversionDataLoaded");
                    if (sAppsFlyerConversionListener != null) {
                        sAppsFlyerConversionListener.onInstallConversionDataLoaded(map);
                    }
                }

                @Override
                public void onInstallConversionFailure(String s) {
                    KLog.d(TAG, "onInstallConversionFailure");
                    if (sAppsFlyerConversionListener != null) {
                        sAppsFlyerConversionListener.onInstallConversionFailure(s);
                    }
                }

                @Override
                public void onAppOpenAttribution(Map<String, String> map) {
                    KLog.d(TAG, "onAppOpenAttribution");
                    if (sAppsFlyerConversionListener != null) {
                        sAppsFlyerConversionListener.onAppOpenAttribution(map);
                    }
                }

                @Override
                public void onAttributionFailure(String s) {
                    KLog.d(TAG, "onAttributionFailure");
                    if (sAppsFlyerConversionListener != null) {
                        sAppsFlyerConversionListener.onAttributionFailure(s);
                    }
                }
            };

            AppsFlyerLib.getInstance().setAndroidIdData(deviceId);
            AppsFlyerLib.getInstance().setDebugLog(false);

            AppsFlyerLib.getInstance().init(APPSFLYER_KEY, conversionListener, sContext);
            AppsFlyerLib.getInstance().startTracking(sContext);

            // Sends a launch that appLaunch cached while AppsFlyer was not enabled, then clears
            // the cache so it is sent only once.
            if (hasCacheAppsFlyerAppLaunch) {
                hasCacheAppsFlyerAppLaunch = false;
                AppsFlyerLib.getInstance().trackAppLaunch(sContext, APPSFLYER_KEY);
            }
        }
    }

    /**
     * The single-argument form sends no Bundle and does not notify the UI event listener.
     */
    public static void trackUI(String eventName) {
        KLog.e(TAG, "\t\t" + eventName);

        // The name is logged before this check, so an empty name still produces a log line and
        // then sends nothing.
        if (TextUtils.isEmpty(eventName)) {
            KLog.e(TAG, "Event name can't be empty !");
            return;
        }
        if (sFirebaseAnalytics != null) {
            sFirebaseAnalytics.logEvent(eventName, null);
        }

        if (sFBLogger != null) {
            sFBLogger.logEvent(eventName);
        }

        if (sGATracker4UI != null) {
            sGATracker4UI.send(getEventBuilder(eventName));
        }
    }

    /**
     * Delegates with an empty label, so the Bundle holds the action mapped to "".
     */
    public static void trackUI(String eventName, String action) {
        trackUI(eventName, action, "");
    }

    public static void trackUI(String eventName, String action, String label) {
        KLog.e(TAG, eventName + "\t\t" + action + "\t\t" + label);

        if (TextUtils.isEmpty(eventName)) {
            KLog.e(TAG, "Event name can't be empty !");
            return;
        }

        // Uses the action as the Bundle key and the label as its value; trackUI("quiz", "tap",
        // "start") logs "quiz" with {"tap": "start"}.
        Bundle bundle = getBundle(action, label);

        if (sFirebaseAnalytics != null) {
            sFirebaseAnalytics.logEvent(eventName, bundle);
        }

        if (sFBLogger != null) {
            sFBLogger.logEvent(eventName, bundle);
        }

        if (sGATracker4UI != null) {
            sGATracker4UI.send(getEventBuilder(eventName, action, label));
        }

        // The listener is told only after all three backends have been called.
        if (sUIEventListener != null) {
            sUIEventListener.onEvent(eventName, action, label);
        }
    }

    /**
     * Service events go to Firebase and the service tracker but never to Facebook; a missing
     * service tracker is logged instead of sent.
     */
    public static void trackService(String eventName) {
        KLog.e(TAG, "\t\t" + eventName);

        if (TextUtils.isEmpty(eventName)) {
            KLog.e(TAG, "Event name can't be empty !");
            return;
        }

        if (sFirebaseAnalytics != null) {
            sFirebaseAnalytics.logEvent(eventName, null);
        }

        if (sGATracker4Service != null) {
            sGATracker4Service.send(getEventBuilder(eventName));
        } else {
            KLog.e(TAG, "Ga Id 4 Service is empty !");
        }
    }

    public static void trackService(String eventName, String action) {
        trackService(eventName, action, "");
    }

    public static void trackService(String eventName, String action, String label) {
        KLog.e(TAG, eventName + "\t\t" + action + "\t\t" + label);

        if (TextUtils.isEmpty(eventName)) {
            KLog.e(TAG, "Event name can't be empty !");
            return;
        }

        Bundle bundle = getBundle(action, label);

        if (sFirebaseAnalytics != null) {
            sFirebaseAnalytics.logEvent(eventName, bundle);
        }

        if (sGATracker4Service != null) {
            sGATracker4Service.send(getEventBuilder(eventName, action, label));
        } else {
            KLog.e(TAG, "Ga Id 4 Service is empty !");
        }

        if (sServiceEventListener != null) {
            sServiceEventListener.onEvent(eventName, action, label);
        }
    }

    /**
     * Sends only to the sampled tracker, with no Firebase, Facebook or listener call.
     */
    public static void track10(String eventName) {
        KLog.e(TAG, "\t\t" + eventName);

        if (TextUtils.isEmpty(eventName)) {
            KLog.e(TAG, "Event name can't be empty !");
            return;
        }

        if (sGATracker10 != null) {
            sGATracker10.send(getEventBuilder(eventName));
        } else {
            KLog.e(TAG, "Ga Id 10 is empty !");
        }
    }

    public static void track10(String eventName, String action) {
        track10(eventName, action, "");
    }

    public static void track10(String eventName, String action, String label) {
        KLog.e(TAG, eventName + "\t\t" + action + "\t\t" + label);

        if (TextUtils.isEmpty(eventName)) {
            KLog.e(TAG, "Event name can't be empty !");
            return;
        }

        if (sGATracker10 != null) {
            sGATracker10.send(getEventBuilder(eventName, action, label));
        } else {
            KLog.e(TAG, "Ga Id 10 is empty !");
        }
    }

    /**
     * With AppsFlyer enabled the launch goes straight to AppsFlyer; otherwise it is cached for
     * initAppsFlyer to send later. Either way an "app_launch" UI event follows.
     */
    public static void appLaunch() {
        if (sIsAppsFlyerNeed) {
            hasCacheAppsFlyerAppLaunch = false;
            AppsFlyerLib.getInstance().trackAppLaunch(sContext, APPSFLYER_KEY);
        } else {
            hasCacheAppsFlyerAppLaunch = true;
        }
        trackUI("app_launch");
    }

    /**
     * Same AppsFlyer handling as appLaunch, without the "app_launch" UI event.
     */
    public static void appLaunchWithoutToGaUI() {
        if (sIsAppsFlyerNeed) {
            hasCacheAppsFlyerAppLaunch = false;
            AppsFlyerLib.getInstance().trackAppLaunch(sContext, APPSFLYER_KEY);
        } else {
            hasCacheAppsFlyerAppLaunch = true;
        }
    }

    public static void screenView(String screenName) {
        if (sGATracker4UI != null) {
            // setScreenName stores the name on the tracker, so it also travels with later hits
            // from sGATracker4UI.
            sGATracker4UI.setScreenName(screenName);
            sGATracker4UI.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    private static Bundle getBundle(String action, String label) {
        Bundle bundle = new Bundle();
        // A null label becomes "", so the action key is always present with a string value.
        bundle.putString(action, label == null ? "" : label);
        return bundle;
    }

    private static Map<String, String> getEventBuilder(String category) {
        // Category-only event, used by the one-argument track methods.
        return new HitBuilders.EventBuilder().setCategory(category).build();
    }

    private static Map<String, String> getEventBuilder(String category, String action, String label) {
        return new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build();
    }

    /**
     * Setters only fill fields read by init during build, except enableAppsFlyer, which changes
     * static state right away.
     */
    public static class Builder {

        private String gaId4UI;
        private String gaId4Service;
        private String gaId10;
        private String facebookId;
        private EventListener eventServiceListener;
        private String deviceId;

        private boolean isFirebaseNeed = false;
        private EventListener eventUIListener;
        private ConversionListener mAppsFlyerConversionListener;

        public void setGAId4UI(String gaId) {
            this.gaId4UI = gaId;
        }

        public void setGaId4Service(String id) {
            this.gaId4Service = id;
        }

        public void setGaId10(String id) {
            this.gaId10 = id;
        }

        public void setFacebookId(String id) {
            this.facebookId = id;
        }

        public void enableFirebase() {
            this.isFirebaseNeed = true;
        }

        public void enableAppsFlyer(String deviceId) {
            this.deviceId = deviceId;
            // The static flag is set before the call so initAppsFlyer passes its first check; if
            // build has not run yet, sContext is null and setup waits for init.
            sIsAppsFlyerNeed = true;
            Analyze.initAppsFlyer(deviceId);
        }

        public void setUIEventListener(EventListener listener) {
            this.eventUIListener = listener;
        }

        public void setServiceEventListener(EventListener listener) {
            this.eventServiceListener = listener;
        }

        public void setAppsFlyerConversionListener(ConversionListener listener) {
            this.mAppsFlyerConversionListener = listener;
        }

        /**
         * Throws IllegalArgumentException before any setup when gaId4UI or facebookId is empty. A
         * later build runs init again and replaces trackers, but AppsFlyer is not set up a second
         * time.
         */
        public void build(Application context) {
            if (TextUtils.isEmpty(gaId4UI)) {
                throw new IllegalArgumentException("gaId4UI is necessary !");
            }

            if (TextUtils.isEmpty(facebookId)) {
                throw new IllegalArgumentException("facebook Id is necessary !");
            }

            Analyze.init(context, this);
        }

        public interface EventListener {
            void onEvent(String key, String action, String label);
        }

        public interface ConversionListener {
            void onInstallConversionDataLoaded(Map<String, String> conversionData);

            void onInstallConversionFailure(String errorMessage);

            void onAppOpenAttribution(Map<String, String> attributionData);

            void onAttributionFailure(String errorMessage);
        }
    }
}
