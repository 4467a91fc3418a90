/*
 * Stand-in for Facebook Audience Network's NativeAd (an ad service that can't be had here): any
 * placement id loads one test ad, asynchronously on the main looper; an empty one fails. A click on
 * the registered view reaches onAdClicked.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

public class NativeAd implements Ad {

    private final String mPlacementId;
    private NativeAdListener mListener;
    private boolean mLoaded;

    public NativeAd(Context context, String placementId) {
        mPlacementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mListener == null) {
                return;
            }
            if (TextUtils.isEmpty(mPlacementId)) {
                mListener.onError(this, new AdError("No fill"));
            } else {
                mLoaded = true;
                mListener.onAdLoaded(this);
            }
        });
    }

    public boolean isAdLoaded() {
        return mLoaded;
    }

    public String getAdTitle() {
        return "Test Ad";
    }

    public String getAdBody() {
        return "Audience Network test ad for " + mPlacementId;
    }

    public String getAdCallToAction() {
        return "Learn More";
    }

    public void registerViewForInteraction(View view) {
        view.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onAdClicked(this);
            }
        });
    }

    @Override
    public void destroy() {
        mListener = null;
        mLoaded = false;
    }
}
