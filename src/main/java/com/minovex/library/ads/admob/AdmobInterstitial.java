/*
 * Loads an AdMob interstitial with the given context and presents it full-screen on show. The
 * container is ignored, so it works with AdsManager's null container.
 */
package com.minovex.library.ads.admob;

import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.InterstitialAd;

/**
 * An AdMob interstitial: a full-screen ad over the activity it was loaded with.
 */
public class AdmobInterstitial extends AdmobAd {

    private InterstitialAd mInterstitialAd;

    @Override
    public void load(Context context) {
        onLoadStart();
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(adUnitId);
        mInterstitialAd.setAdListener(mSdkListener);
        mInterstitialAd.loadAd(newRequest());
    }

    @Override
    public boolean show(ViewGroup container) {
        if (!isReady()) {
            return false;
        }
        // Display is reported later through onAdOpened on the shared listener, not here.
        mInterstitialAd.show();
        return true;
    }
}
