/*
 * Home screen of the quiz: it wires the start, records, share and terms/policy controls, builds a
 * share dialog offering email or SMS, shows a banner in adContainer, and turns the back key into
 * an exit-confirmation dialog. onCreate runs init, initDialog and showAd in that order. onDestroy
 * clears the "quizMain" and "result" ad views and drops the static listener and container.
 */
package com.minovex.game.quiz.quiz;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.example.privacy.privacy.activity.PrivacyActivity;
import com.minovex.common.analyze.Analyze;
import com.minovex.game.quiz.base.BaseActivity;
import com.minovex.game.quiz.quiz.activity.QuizPlayActivity;
import com.minovex.game.quiz.quiz.activity.RecordActivity;
import com.minovex.library.ads.AdsManager;
import com.minovex.library.ads.bean.AbsAd;
import com.minovex.library.ads.listener.SimpleAdListener;
import com.minovex.library.base.V;

import quiz.bible.game.trivia.match.fun.christian.religious.free.R;

public class MainActivity extends BaseActivity {
    private MaterialDialog mMaterialDialog;
    /**
     * Static so the static nested listener can reach the same listener and container when it
     * reattaches the banner; onDestroy sets both back to null.
     */
    private static MainBannerAdListener adListener;
    private static FrameLayout mAdContainer;

    public QuizDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        init();
        initDialog();
        showAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ad views for both slots, including the "result" slot that ResultActivity
        // attaches, and the interstitials other than the splash one.
        AdsManager.clearAdView("quizMain");
        AdsManager.clearAdView("result");
        AdsManager.destroyInterAdsNotIncludeSplash();
        if (adListener != null) {
            adListener.destroy();
            adListener = null;
        }
        mAdContainer = null;
    }

    private void showAd() {
        mAdContainer = V.get(this, R.id.adContainer);
        adListener = new MainBannerAdListener(this);
        AdsManager.attachAdView(this, "quizMain", mAdContainer, adListener);
    }

    private void init() {
        V.<ImageView>get(this, R.id.shareImg).setOnClickListener(v -> {
            Analyze.trackUI("home_click", "action", "share");
            // mMaterialDialog is built in initDialog, which onCreate runs right after init, so it
            // exists before any click can arrive.
            mMaterialDialog.show();
        });

        V.<ImageView>get(this, R.id.startImg).setOnClickListener(v -> {
            Analyze.trackUI("home_click", "action", "start");
            QuizPlayActivity.open(this);
        });

        // Created here and shown only by onBackPressed; while it is non-null, back opens it
        // instead of closing the screen.
        mDialog = new QuizDialog(this);

        V.<ImageView>get(this, R.id.record).setOnClickListener(v -> {
            RecordActivity.open(this);
        });

        TextView content = findViewById(R.id.linel_service);
        // setFlags replaces the paint's flags with the underline flag alone, so the two link texts
        // draw underlined.
        content.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        TextView content2 = findViewById(R.id.linel_policy);
        content2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        findViewById(R.id.linel_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrivacyActivity.openService(MainActivity.this);
            }
        });
        findViewById(R.id.linel_policy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrivacyActivity.openPolicy(MainActivity.this);
            }
        });
    }

    private void initDialog() {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // rootView only lends its layout parameters: the invite layout is not attached to the home
        // screen, and the dialog below takes it whole.
        View view = layoutInflater.inflate(
                R.layout.view_invite_friends,
                V.get(this, R.id.rootView),
                false
        );
        Button invite = V.get(view, com.minovex.library.ads.R.id.email);
        TextView cancel = V.get(view, R.id.cancel);
        invite.setOnClickListener(v -> {
            // The email body is the share text followed by the share URL, with a separate subject;
            // the dialog closes once the intent is started.
            setEmail(getString(R.string.email_and_sms_content) + getString(R.string.quiz_share_url), getString(R.string.email_sub));
            mMaterialDialog.dismiss();
        });
        Button sms = V.get(view, R.id.sms);
        cancel.setOnClickListener(v -> {
            if (mMaterialDialog.isShowing()) {
                mMaterialDialog.dismiss();
            }
        });

        sms.setOnClickListener(v -> {
            sendSms(getString(R.string.email_and_sms_content) + getString(R.string.quiz_share_url));
            mMaterialDialog.dismiss();
        });

        mMaterialDialog = new MaterialDialog.Builder(this)
                .theme(Theme.LIGHT)
                .customView(view, false)
                .canceledOnTouchOutside(true)
                .build();
    }

    private void sendSms(String content) {
        // ACTION_VIEW on a bare "sms:" URI opens an SMS app with no recipient, and the "sms_body"
        // extra prefills the message.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("sms:"));
        intent.putExtra("sms_body", content);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // init sets mDialog during onCreate, so back shows the exit dialog; the default back
        // behavior runs only while it is still null.
        if (mDialog != null) {
            mDialog.show();
        } else super.onBackPressed();
    }

    private void setEmail(String content, String subject) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // Targets are the apps whose ACTION_SEND filters accept application/octet-stream, and the
        // NEW_TASK flag is added to the launch.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Intent.EXTRA_TEXT, content);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.setType("application/octet-stream");
        startActivity(intent);

    }

    /**
     * Banner listener holding the activity context; being static, it reaches the container and
     * itself through MainActivity's static fields.
     */
    private static final class MainBannerAdListener extends SimpleAdListener {
        private Context context;

        MainBannerAdListener(Context context) {
            this.context = context;
        }

        @Override
        public void onAdClicked(AbsAd ad) {
            super.onAdClicked(ad);
            // A banner click attaches the "quizMain" slot again, to the same container and with
            // this same listener.
            AdsManager.attachAdView(context, "quizMain", mAdContainer, adListener);
        }

        void destroy() {
        }

    }

}
