package com.minovex.game.quiz.base;

import android.support.v4.app.Fragment;

/**
 * Base of the game's fragments.
 */
public abstract class BaseFragment extends Fragment {
}
