/*
 * Stand-in for AdMob's banner AdView (Google Mobile Ads, an ad service that can't be had here):
 * once loaded it shows a "Test Ad" label; a tap reaches the listener's onAdClicked.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {

    private AdSize mAdSize;
    private String mAdUnitId;
    private AdListener mAdListener = new AdListener() {
    };

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        mAdSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        mAdListener = listener;
    }

    public void loadAd(AdRequest request) {
        request.load(mAdUnitId, () -> {
            TextView label = new TextView(getContext());
            label.setText("Test Ad");
            label.setGravity(Gravity.CENTER);
            label.setTextColor(Color.BLACK);
            label.setBackgroundColor(Color.LTGRAY);
            float density = getResources().getDisplayMetrics().density;
            addView(label, new LayoutParams((int) (mAdSize.width * density), (int) (mAdSize.height * density)));
            setOnClickListener(v -> mAdListener.onAdClicked());
            mAdListener.onAdLoaded();
        }, mAdListener);
    }

    public void destroy() {
        mAdListener = new AdListener() {
        };
        removeAllViews();
    }
}
