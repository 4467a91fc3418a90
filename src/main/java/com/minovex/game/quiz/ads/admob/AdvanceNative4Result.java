/*
 * Loads one AdMob unified native ad and shows its headline, body and call-to-action in a new
 * UnifiedNativeAdView inside the caller's container. Loading reuses AdmobAd's SDK listener, so a
 * success sets the base class's ready flag, and failures, clicks and closes go to the unit's
 * listener. show works only after that flag is set, and destroy releases the native ad.
 */
package com.minovex.game.quiz.ads.admob;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.minovex.library.ads.admob.AdmobAd;
import com.minovex.library.base.V;

import quiz.bible.game.trivia.match.fun.christian.religious.free.R;

/**
 * The result screen's AdMob native ad, shown in the app's ad_native_result layout.
 */
public class AdvanceNative4Result extends AdmobAd {

    private UnifiedNativeAd mNativeAd;

    @Override
    public void load(Context context) {
        onLoadStart();
        new AdLoader.Builder(context, adUnitId)
                .forUnifiedNativeAd(ad -> {
                    // The SDK delivers the ad here instead of calling the AdListener's onAdLoaded,
                    // so the ad is stored and the shared listener is called by hand to mark the
                    // unit ready.
                    mNativeAd = ad;
                    mSdkListener.onAdLoaded();
                })
                .withAdListener(mSdkListener)
                .build()
                .loadAd(newRequest());
    }

    @Override
    public boolean show(ViewGroup container) {
        if (!isReady() || container == null) {
            return false;
        }
        // The layout goes inside a UnifiedNativeAdView because the SDK tracks clicks and
        // impressions through that wrapper and the views registered on it; setNativeAd comes last,
        // after the views are set.
        UnifiedNativeAdView adView = new UnifiedNativeAdView(container.getContext());
        LayoutInflater.from(container.getContext()).inflate(R.layout.ad_native_result, adView, true);
        TextView headline = V.get(adView, R.id.adHeadline);
        TextView body = V.get(adView, R.id.adBody);
        TextView callToAction = V.get(adView, R.id.adCallToAction);
        headline.setText(mNativeAd.getHeadline());
        body.setText(mNativeAd.getBody());
        callToAction.setText(mNativeAd.getCallToAction());
        adView.setHeadlineView(headline);
        adView.setBodyView(body);
        adView.setCallToActionView(callToAction);
        adView.setNativeAd(mNativeAd);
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
