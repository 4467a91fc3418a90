/*
 * Stand-in for AdMob's UnifiedNativeAdView (Google Mobile Ads, an ad service that can't be had
 * here): the frame of a native ad, whose asset views report clicks to the ad.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class UnifiedNativeAdView extends FrameLayout {

    private final List<View> mAssetViews = new ArrayList<>();

    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    public void setHeadlineView(View view) {
        mAssetViews.add(view);
    }

    public void setBodyView(View view) {
        mAssetViews.add(view);
    }

    public void setCallToActionView(View view) {
        mAssetViews.add(view);
    }

    public void setNativeAd(UnifiedNativeAd ad) {
        for (View view : mAssetViews) {
            view.setOnClickListener(v -> ad.mAdListener.onAdClicked());
        }
    }
}
