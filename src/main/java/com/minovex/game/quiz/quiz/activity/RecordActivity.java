/*
 * Hosts a RecordFragment in fragmentContainer and keeps that instance across recreation.
 * onSaveInstanceState records it under RecordFragment's simple class name, and onCreate restores
 * it from there, creating and adding one only if nothing was restored.
 */
package com.minovex.game.quiz.quiz.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.minovex.game.quiz.base.BaseActivity;
import com.minovex.game.quiz.quiz.fragment.RecordFragment;

import quiz.bible.game.trivia.match.fun.christian.religious.free.R;

public class RecordActivity extends BaseActivity {
    private RecordFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        if (savedInstanceState != null) {
            mFragment = (RecordFragment) getSupportFragmentManager().getFragment(savedInstanceState,
                    RecordFragment.class.getSimpleName());
        }
        // Skipping the add for a restored fragment avoids stacking two RecordFragments in the
        // container.
        if (mFragment == null) {
            mFragment = new RecordFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, mFragment).commit();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The fragment is saved only while attached, since putFragment rejects one that is not
        // added.
        if (mFragment != null && mFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, RecordFragment.class.getSimpleName(), mFragment);
        }
    }

    public static void open(Context context) {
        Intent intent = new Intent(context, RecordActivity.class);
        context.startActivity(intent);
    }
}
