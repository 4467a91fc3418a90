/*
 * Stand-in for Facebook Audience Network's NativeAdListener (an ad service that can't be had
 * here): the callbacks that the app's native unit implements.
 */
package com.facebook.ads;

public interface NativeAdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);
}
