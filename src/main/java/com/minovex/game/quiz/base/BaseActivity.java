package com.minovex.game.quiz.base;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the game's screens.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
