/*
 * Loads one Audience Network native ad and fills the shared ad_native_result layout with its
 * title, body and call-to-action. Unlike the AdMob units, it checks readiness with the SDK's own
 * isAdLoaded. Errors and successes go through AbsAd's load callbacks, and clicks go to the unit's
 * listener. destroy frees the SDK object.
 */
package com.minovex.game.quiz.ads.facebook;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.minovex.library.ads.bean.AbsAd;
import com.minovex.library.base.V;

import quiz.bible.game.trivia.match.fun.christian.religious.free.R;

/**
 * The result screen's Audience Network native ad, shown in the app's ad_native_result layout.
 */
public class FbNative4Native extends AbsAd {

    private NativeAd mNativeAd;

    @Override
    public void load(Context context) {
        onLoadStart();
        mNativeAd = new NativeAd(context, adUnitId);
        mNativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                onLoadFailed("fb error " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                onLoadSuccess();
            }

            @Override
            public void onAdClicked(Ad ad) {
                listener().onAdClicked(FbNative4Native.this);
            }
        });
        mNativeAd.loadAd();
    }

    @Override
    public boolean isReady() {
        return mNativeAd != null && mNativeAd.isAdLoaded();
    }

    @Override
    public boolean show(ViewGroup container) {
        // A false return keeps the ad in AdsManager's ready slot, so it can be shown in a later
        // container.
        if (!isReady() || container == null) {
            return false;
        }
        // The view is inflated against the container only for its layout parameters and is not
        // attached, so the texts can be filled before addView.
        View adView = LayoutInflater.from(container.getContext()).inflate(R.layout.ad_native_result, container, false);
        V.<TextView>get(adView, R.id.adHeadline).setText(mNativeAd.getAdTitle());
        V.<TextView>get(adView, R.id.adBody).setText(mNativeAd.getAdBody());
        V.<TextView>get(adView, R.id.adCallToAction).setText(mNativeAd.getAdCallToAction());
        // Registering the whole inflated view lets the SDK handle clicks on it and count
        // impressions, which is what drives onAdClicked above.
        mNativeAd.registerViewForInteraction(adView);
        container.addView(adView);
        listener().onAdDisplayed(this);
        return true;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (mNativeAd != null) {
            mNativeAd.destroy();
        }
    }
}
