/*
 * A no-op AdListener: every method here does nothing, so a subclass overrides just the callbacks
 * it needs.
 */
package com.minovex.library.ads.listener;

import com.minovex.library.ads.bean.AbsAd;

/**
 * Empty callbacks, for overriding only those needed.
 */
public class SimpleAdListener implements AdListener {

    @Override
    public void onAdLoaded(AbsAd ad) {
    }

    @Override
    public void onAdFailed(AbsAd ad, String error) {
    }

    @Override
    public void onAdDisplayed(AbsAd ad) {
    }

    @Override
    public void onAdClicked(AbsAd ad) {
    }

    @Override
    public void onAdClosed(AbsAd ad) {
    }
}
