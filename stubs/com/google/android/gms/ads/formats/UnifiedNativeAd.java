/*
 * Stand-in for AdMob's UnifiedNativeAd (Google Mobile Ads, an ad service that can't be had here):
 * a test ad's texts; a click on its registered views reaches the loader's AdListener.
 */
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.AdListener;

public class UnifiedNativeAd {

    private final String mAdUnitId;
    AdListener mAdListener;

    public UnifiedNativeAd(String adUnitId, AdListener adListener) {
        mAdUnitId = adUnitId;
        mAdListener = adListener;
    }

    public String getHeadline() {
        return "Test Ad";
    }

    public String getBody() {
        return "AdMob test ad for " + mAdUnitId;
    }

    public String getCallToAction() {
        return "Open";
    }

    public void destroy() {
        mAdListener = new AdListener() {
        };
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
