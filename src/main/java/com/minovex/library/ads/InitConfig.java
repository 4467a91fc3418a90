/*
 * The contract an app implements so AdsManager knows which positions exist, which one is the
 * splash, which skip the show interval, whether to fetch the server config, and how to build an ad
 * object for each configured unit.
 */
package com.minovex.library.ads;

import com.minovex.library.ads.admob.AdmobBanner;
import com.minovex.library.ads.admob.AdmobInterstitial;
import com.minovex.library.ads.bean.AbsAd;
import com.minovex.library.ads.config.JAdUnitConfig;

/**
 * What the app tells the ads library: its positions, its config source and its own ad types.
 */
public abstract class InitConfig {

    public abstract boolean isOnlyUseDefaultConfig();

    public abstract String[] getAdSupportedPositions();

    public abstract String getPositionSplashAd();

    public abstract String[] getWhiteListWithoutShowInterval();

    public abstract AbsAd newAdObject(JAdUnitConfig adConfig);

    public abstract String getTestDevice();

    public abstract boolean isRelease();

    /**
     * The library's own ad types; null for any other platform and type.
     */
    public AbsAd getNewObject(JAdUnitConfig adConfig) {
        // Matching is case-sensitive. Platform "admob" with type "banner" gives an AdmobBanner,
        // while any other type or platform falls through to null, so a caller such as newAdObject
        // must handle null.
        if ("admob".equals(adConfig.adUnitPlatform)) {
            switch (adConfig.adUnitType) {
                case "banner":
                    return new AdmobBanner();
                case "interstitial":
                    return new AdmobInterstitial();
            }
        }
        return null;
    }
}
