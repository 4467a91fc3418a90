/*
 * Hosts a QuizPlayFragment in fragmentContainer and reuses the same instance after recreation.
 * onSaveInstanceState stores a reference under the fragment's simple class name, and onCreate
 * looks it up there before deciding whether to add a new one.
 */
package com.minovex.game.quiz.quiz.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.minovex.game.quiz.base.BaseActivity;
import com.minovex.game.quiz.quiz.fragment.QuizPlayFragment;

import quiz.bible.game.trivia.match.fun.christian.religious.free.R;

public class QuizPlayActivity extends BaseActivity {
    private QuizPlayFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_play);
        if (savedInstanceState != null) {
            mFragment = (QuizPlayFragment) getSupportFragmentManager().getFragment(savedInstanceState,
                    QuizPlayFragment.class.getSimpleName());
        }
        // Adding only when no saved fragment was found keeps a recreated activity from placing a
        // second fragment over the restored one.
        if (mFragment == null) {
            mFragment = new QuizPlayFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, mFragment).commit();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // putFragment needs a fragment attached to this manager, hence the isAdded check.
        if (mFragment != null && mFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, QuizPlayFragment.class.getSimpleName(), mFragment);
        }
    }

    public static void open(Context context) {
        Intent intent = new Intent(context, QuizPlayActivity.class);
        context.startActivity(intent);
    }
}
