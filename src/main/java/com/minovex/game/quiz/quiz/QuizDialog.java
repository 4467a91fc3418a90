/*
 * Exit-confirmation dialog that MainActivity shows from its back handler. Cancel only closes it.
 * Exit and the store button each log a "game_exit" event, close the dialog and finish the activity
 * passed in.
 */
package com.minovex.game.quiz.quiz;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.minovex.common.analyze.Analyze;
import com.minovex.library.base.Utils;

import quiz.bible.game.trivia.match.fun.christian.religious.free.R;

class QuizDialog extends AlertDialog {
    private Activity mActivity;

    QuizDialog(Activity activity) {
        // The activity is kept so the buttons can finish it and build the store search.
        super(activity, R.style.QuizDialog);
        mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content and listeners are set here, so the buttons exist only once the dialog is
        // first shown.
        setContentView(R.layout.dialog_quiz_back);
        findViewById(R.id.cancel).setOnClickListener(v -> {
            dismiss();
        });
        findViewById(R.id.exit).setOnClickListener(v -> {
            Analyze.trackUI("game_exit", "action", "exit");
            dismiss();
            mActivity.finish();
        });
        findViewById(R.id.googlePlay).setOnClickListener(v -> {
            Analyze.trackUI("game_exit", "action", "get_bible");
            // Opens a store search with the share URL, then dismisses and finishes the owner
            // activity.
            Utils.searchMarket(mActivity, mActivity.getString(R.string.quiz_share_url), true);
            dismiss();
            mActivity.finish();
        });
    }
}
