/*
 * Stand-in for AdMob's native AdLoader (Google Mobile Ads, an ad service that can't be had here):
 * loads one test UnifiedNativeAd for any unit id.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {

    private final Builder mBuilder;

    private AdLoader(Builder builder) {
        mBuilder = builder;
    }

    /**
     * Unlike the real AdLoader, which requests an ad over the network, this stub only builds a
     * test UnifiedNativeAd through AdRequest's local load.
     */
    public void loadAd(AdRequest request) {
        request.load(mBuilder.adUnitId, () -> mBuilder.nativeListener.onUnifiedNativeAdLoaded(
                new UnifiedNativeAd(mBuilder.adUnitId, mBuilder.adListener)), mBuilder.adListener);
    }

    public static class Builder {
        private final String adUnitId;
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener;
        private AdListener adListener = new AdListener() {
        };

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
