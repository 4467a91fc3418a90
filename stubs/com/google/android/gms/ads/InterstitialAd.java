/*
 * Stand-in for AdMob's InterstitialAd (Google Mobile Ads, an ad service that can't be had here):
 * show() covers the screen with a "Test Ad" dialog; a tap on it reaches onAdClicked, its Close
 * button onAdClosed.
 */
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class InterstitialAd {

    private final Context mContext;
    private String mAdUnitId;
    private AdListener mAdListener = new AdListener() {
    };
    private boolean mLoaded;

    public InterstitialAd(Context context) {
        mContext = context;
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        mAdListener = listener;
    }

    public void loadAd(AdRequest request) {
        request.load(mAdUnitId, () -> {
            mLoaded = true;
            mAdListener.onAdLoaded();
        }, mAdListener);
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    /**
     * This stub shows its dialog even when no ad is loaded. The real InterstitialAd shows nothing
     * in that case, and it opens its own full-screen ad activity rather than a Dialog.
     */
    public void show() {
        Dialog dialog = new Dialog(mContext, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView label = new TextView(mContext);
        label.setText("Test Ad");
        label.setTextSize(32);
        label.setOnClickListener(v -> mAdListener.onAdClicked());
        Button close = new Button(mContext);
        close.setText("Close");
        close.setOnClickListener(v -> {
            dialog.dismiss();
            mAdListener.onAdClosed();
        });
        layout.addView(close);
        layout.addView(label);
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        dialog.show();
        mLoaded = false;
        mAdListener.onAdOpened();
    }
}
