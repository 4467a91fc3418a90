/*
 * Stand-in for AdMob's AdListener (Google Mobile Ads, an ad service that can't be had here): the
 * callbacks that the app's AdMob units override.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }
}
