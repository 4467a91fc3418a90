/*
 * Callbacks an ad unit reports, each with its AbsAd; only onAdFailed also carries an error text.
 */
package com.minovex.library.ads.listener;

import com.minovex.library.ads.bean.AbsAd;

/**
 * What happens to an ad unit, from its load to its close.
 */
public interface AdListener {

    void onAdLoaded(AbsAd ad);

    void onAdFailed(AbsAd ad, String error);

    void onAdDisplayed(AbsAd ad);

    void onAdClicked(AbsAd ad);

    void onAdClosed(AbsAd ad);
}
