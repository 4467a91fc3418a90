/*
 * Starts the app's shared services once per process: the base utilities, the greenDAO database,
 * analytics with several providers, and then the ads library with the app's own config.
 */
package com.minovex.game.quiz;

import android.app.Application;
import android.provider.Settings;

import com.minovex.common.analyze.Analyze;
import com.minovex.game.quiz.ads.AppInitConfig;
import com.minovex.game.quiz.greendao.manager.GreenDaoManager;
import com.minovex.library.ads.AdsManager;
import com.minovex.library.base.BaseManager;

import quiz.bible.game.trivia.match.fun.christian.religious.free.R;

/**
 * Creates and starts the parts that the screens use before any of them opens.
 */
public class QuizApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        BaseManager.init(this);
        GreenDaoManager.init(this);

        Analyze.Builder builder = new Analyze.Builder();
        builder.setGAId4UI(getString(R.string.ga_id_ui));
        builder.setFacebookId(getString(R.string.facebook_app_id));
        builder.enableFirebase();
        builder.enableAppsFlyer(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        builder.build(this);

        // AdsManager's getSlot returns null until this runs, so any ad call made before this point
        // is ignored.
        AdsManager.init(this, new AppInitConfig());
    }
}
