/*
 * Loads a fixed-size AdMob banner into an AdView made with the load context and adds that view to
 * the container on show; destroy releases it.
 */
package com.minovex.library.ads.admob;

import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * An AdMob banner, shown as a view in the position's container.
 */
public class AdmobBanner extends AdmobAd {

    private AdView mAdView;

    @Override
    public void load(Context context) {
        onLoadStart();
        mAdView = new AdView(context);
        // AdSize.BANNER is AdMob's standard 320x50 dp banner size.
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(adUnitId);
        mAdView.setAdListener(mSdkListener);
        mAdView.loadAd(newRequest());
    }

    @Override
    public boolean show(ViewGroup container) {
        if (!isReady() || container == null) {
            return false;
        }
        // The same AdView is added on every show, and AdsManager empties the container first.
        container.addView(mAdView);
        listener().onAdDisplayed(this);
        return true;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (mAdView != null) {
            mAdView.destroy();
        }
    }
}
