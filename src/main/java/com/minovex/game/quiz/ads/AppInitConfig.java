/*
 * Gives the ads library its settings for this app: ad positions and the positions exempt from the
 * show interval come from AppAdsManager, "splash" is the splash position, the build counts as
 * release with no test device, and ad objects come from a factory that lets the base class try
 * first.
 */
package com.minovex.game.quiz.ads;

import android.text.TextUtils;

import com.minovex.game.quiz.ads.admob.AdvanceNative4Result;
import com.minovex.game.quiz.ads.facebook.FbNative4Native;
import com.minovex.library.ads.InitConfig;
import com.minovex.library.ads.bean.AbsAd;
import com.minovex.library.ads.config.JAdUnitConfig;

public class AppInitConfig extends InitConfig {
    @Override
    public boolean isOnlyUseDefaultConfig() {
        return false;
    }

    @Override
    public String[] getAdSupportedPositions() {
        return AppAdsManager.SUPPORTED_POSITIONS;
    }

    @Override
    public String getPositionSplashAd() {
        return "splash";
    }

    @Override
    public String[] getWhiteListWithoutShowInterval() {
        return AppAdsManager.WHITE_LIST;
    }

    @Override
    public AbsAd newAdObject(JAdUnitConfig adConfig) {
        // A config without both platform and type yields no ad object.
        if (TextUtils.isEmpty(adConfig.adUnitPlatform) || TextUtils.isEmpty(adConfig.adUnitType)) {
            return null;
        }

        // Whatever the base class creates takes priority; the app-specific types below are tried
        // only when it returns null.
        AbsAd absAd = getNewObject(adConfig);
        if (absAd != null) {
            return absAd;
        }

        // Only "admobAdvanceResult" under "admob" and "fbNativeResult" under "fb" are mapped; any
        // other pair falls through to null.
        if (adConfig.adUnitPlatform.equals("admob")) {
            switch (adConfig.adUnitType) {
                case "admobAdvanceResult":
                    return new AdvanceNative4Result();
            }
        } else if (adConfig.adUnitPlatform.equals("fb")) {
            switch (adConfig.adUnitType) {
                case "fbNativeResult":
                    return new FbNative4Native();
            }
        }
        return null;
    }

    @Override
    public String getTestDevice() {
        return null;
    }

    @Override
    public boolean isRelease() {
        return true;
    }
}
