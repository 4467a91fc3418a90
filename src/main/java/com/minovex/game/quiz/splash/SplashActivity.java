/*
 * Runs the launch screen: it records the app launch, may show the privacy dialog first, requests a
 * splash ad, and after the ad-wait time shows either the loaded ad or a promotion. Ad and
 * promotion callbacks update shared flags, and every exit path goes through tryFinish, which opens
 * MainActivity and closes this screen. SplashAdListener writes isAdCanBeShow and isAdShowing, and
 * the delayed check reads them, so the ad request has to start before that check runs.
 */
package com.minovex.game.quiz.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.example.privacy.privacy.widget.PrivacyDialog;
import com.minovex.common.analyze.Analyze;
import com.minovex.game.quiz.quiz.MainActivity;
import com.minovex.library.ads.AdsManager;
import com.minovex.library.ads.bean.AbsAd;
import com.minovex.library.ads.listener.SimpleAdListener;
import com.minovex.library.base.ActivityUtil;
import com.minovex.library.base.MainHandler;
import com.minovex.library.base.V;
import com.minovex.promotion.Promoter;
import com.minovex.promotion.bean.AppModel;
import com.socks.library.KLog;

import quiz.bible.game.trivia.match.fun.christian.religious.free.R;

public class SplashActivity extends Activity {

    private ViewGroup mAdContainer;
    private boolean isAdCanBeShow;//广告是否可以被显示
    /**
     * Set once the ad reports it is on screen; from then on the delayed check and showPromoter do
     * nothing.
     */
    private boolean isAdShowing;
    /**
     * Guards showPromoter so the promotion is started at most once per screen.
     */
    private boolean isPromoterShow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ActivityUtil.setFullScreen(this);

        mAdContainer = V.get(this, R.id.adContainer);

        Analyze.appLaunch();

        // 等待闪屏广告加载的时间到后，显示广告，否则显示推广
        if (PrivacyDialog.shouldShowPrivacy()) {
            // The ad request and the timed check start only inside the dialog's ok callback, so
            // the wait is counted from that moment rather than from onCreate.
            new PrivacyDialog(this, new PrivacyDialog.CallBack() {
                @Override
                public void ok() {
                    showSplashAd();
                    MainHandler.getInstance().postDelayed(() -> {
                            // An ad already displayed is left alone; its click or close ends the
                            // splash.
                            if (isAdShowing) return;
                            if (isAdCanBeShow) {//广告可用的情况下 显示广告
                                // A loaded ad can still fail to show; a false return falls back to
                                // the promotion.
                                if(!AdsManager.showSplashAds(SplashActivity.this,
                                        mAdContainer,
                                        new SplashAdListener())){
                                    showPromoter();
                                }
                            }else {
                                showPromoter();
                            }
                    }, AdsManager.getSplashAdWaitTime());
                }
            }).show();
        } else {
            // Starts the splash ad after one second (after the privacy choice, ok() starts it); the
            // listener flags below record whether it loaded or is already displayed.
            MainHandler.getInstance().postDelayed(this::showSplashAd, 1000);

            MainHandler.getInstance().postDelayed(() -> {
                if (isAdShowing) return;
                if (isAdCanBeShow) {//广告可用的情况下 显示广告
                    if(!AdsManager.showSplashAds(this, mAdContainer, new SplashAdListener())){
                        showPromoter();
                    }
                }else {
                    showPromoter();
                }
            }, AdsManager.getSplashAdWaitTime());
        }
    }

    private void showPromoter() {
        // Returns when an ad is already displayed, so the promotion never covers it.
        if (isAdShowing) return;
        if (isPromoterShow) return;
        isPromoterShow = true;
        // Every promotion outcome except display ends the splash through tryFinish.
        Promoter.getInstance().showSplash(this, new Promoter.AdListener() {
            @Override
            public void onDisplay(AppModel data) {
                Analyze.trackUI("promoter_ad_show", "splash", data.packageName);
                KLog.d("onDisplay()");
            }

            @Override
            public void onClose() {
                KLog.d("onClose()");
                tryFinish();
            }

            @Override
            public void onClick(AppModel data) {
                KLog.d("onClick()");
                Analyze.trackUI("promoter_ad_click", "splash", data.packageName);
                tryFinish();
            }

            @Override
            public void onLoadFailed(Throwable e) {
                KLog.d("onLoadFailed()");
                Analyze.trackUI("promoter_ad_load_failure");
                tryFinish();
            }
        });
    }

    /**
     * Only starts the request and ignores the returned value; the outcome reaches the flags
     * through SplashAdListener.
     */
    private void showSplashAd() {
        AdsManager.showSplashAds(this, mAdContainer, new SplashAdListener());
    }

    /**
     * Several callbacks and the back key can reach this; once finish has run, isFinishing makes
     * every later call a no-op, so MainActivity is started once.
     */
    private void tryFinish() {
        if (isFinishing()) {
            return;
        }
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void finish() {
        super.finish();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back leaves the splash for MainActivity instead of closing the app; returning true
        // consumes every key, so other keys do nothing here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            tryFinish();
        }
        return true;
    }

    /**
     * Turns ad events into this screen's state: load and display set the flags, and click or close
     * ends the splash.
     */
    private final class SplashAdListener extends SimpleAdListener {

        @Override
        public void onAdLoaded(AbsAd ad) {
            super.onAdLoaded(ad);
            isAdCanBeShow = true;
        }

        @Override
        public void onAdDisplayed(AbsAd ad) {
            super.onAdDisplayed(ad);
            isAdShowing = true;
        }

        @Override
        public void onAdClicked(AbsAd ad) {
            super.onAdClicked(ad);
            tryFinish();
        }

        @Override
        public void onAdClosed(AbsAd ad) {
            super.onAdClosed(ad);
            tryFinish();
        }
    }
}
