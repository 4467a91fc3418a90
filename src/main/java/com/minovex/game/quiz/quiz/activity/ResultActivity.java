/*
 * Shows a finished round's right and wrong counts, picks an encouragement line from the
 * right-answer percentage, and puts a banner in the "result" ad slot; both back and "one more
 * round" just finish it. Callers pass the counts through open, which stores them in the intent
 * extras read in onCreate.
 */
package com.minovex.game.quiz.quiz.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovex.game.quiz.base.BaseActivity;
import com.minovex.library.ads.AdsManager;
import com.minovex.library.base.FontUtils;
import com.minovex.library.base.V;

import quiz.bible.game.trivia.match.fun.christian.religious.free.R;

public class ResultActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        // A missing extra defaults to 1, so opening without counts shows 1 right, 1 wrong and 50
        // percent.
        int right = getIntent().getIntExtra("quiz_right_count", 1);
        int wrong = getIntent().getIntExtra("quiz_wrong_count", 1);
        TextView rightNum = V.get(this, R.id.rightNum);
        rightNum.setTypeface(FontUtils.getRobotoMedium());
        TextView wrongNum = V.get(this, R.id.wrongNum);
        wrongNum.setTypeface(FontUtils.getRobotoMedium());
        TextView keepUp = V.get(this, R.id.keepUp);
        keepUp.setTypeface(FontUtils.getRobotoMedium());
        TextView oneMoreRound = V.get(this, R.id.oneMoreRound);

        oneMoreRound.setOnClickListener(v -> {
            finish();
        });

        rightNum.setText("Right:" +right);
        wrongNum.setText("Wrong:" + wrong);
        double percent = 0;
        if (right + wrong != 0) {
            // Integer division runs before widening to double, so the percent is truncated: 2
            // right and 1 wrong give 200 / 3 = 66. The guard keeps 0 when both counts are 0.
            percent = right * 100 / (right + wrong);
        }
        // Exactly 60 falls to the else branch: 3 right and 2 wrong give 60 and show "Keep trying
        // !".
        if (percent > 60) {
            keepUp.setText("Keep up the good work!");
        } else {
            keepUp.setText("Keep trying !");
        }
        ImageView back = V.get(this, R.id.back);
        back.setOnClickListener(v -> finish());
        FrameLayout adContainer = V.get(this, R.id.adContainer);
        AdsManager.attachAdView(this, "result", adContainer);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdsManager.clearAdView("result");
        AdsManager.attachAdView(this, "result");
    }

    public static void open(Context context, int right, int wrong) {
        Intent intent = new Intent(context, ResultActivity.class);
        intent.putExtra("quiz_right_count", right);
        intent.putExtra("quiz_wrong_count", wrong);
        context.startActivity(intent);
    }

}
