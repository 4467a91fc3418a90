/*
 * Shared base for the AdMob units. One SDK listener records readiness and passes load results,
 * display, clicks and closes to the unit's callbacks. A request builder adds the configured test
 * device.
 */
package com.minovex.library.ads.admob;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.minovex.library.ads.AdsManager;
import com.minovex.library.ads.bean.AbsAd;

/**
 * Base of the AdMob units: the request and the SDK's callbacks turned into the unit's.
 */
public abstract class AdmobAd extends AbsAd {

    private boolean mLoaded;

    protected final AdListener mSdkListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            // The only place mLoaded is set, so isReady becomes true only after the SDK reports a
            // load.
            mLoaded = true;
            onLoadSuccess();
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            onLoadFailed("admob error " + errorCode);
        }

        @Override
        public void onAdOpened() {
            // Opening counts as displayed, which is how the interstitial reports display. The
            // banner and native units report it themselves in show.
            listener().onAdDisplayed(AdmobAd.this);
        }

        @Override
        public void onAdClicked() {
            listener().onAdClicked(AdmobAd.this);
        }

        @Override
        public void onAdClosed() {
            listener().onAdClosed(AdmobAd.this);
        }
    };

    protected AdRequest newRequest() {
        AdRequest.Builder builder = new AdRequest.Builder();
        // Reads AdsManager's init config, so AdsManager.init must have run before any request is
        // built.
        if (AdsManager.getTestDevice() != null) {
            builder.addTestDevice(AdsManager.getTestDevice());
        }
        return builder.build();
    }

    @Override
    public boolean isReady() {
        return mLoaded;
    }
}
