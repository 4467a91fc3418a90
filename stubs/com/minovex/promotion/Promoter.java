/*
 * Stand-in for the maker's cross-promotion (com.minovex.promotion, an ad service that can't be had
 * here). It serves one test promotion: showSplash covers the activity with it; a tap on its title
 * reports onClick, its Close button onClose.
 */
package com.minovex.promotion;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minovex.promotion.bean.AppModel;

import java.util.Collections;
import java.util.List;

public class Promoter {

    public static final List<AppModel> PROMOTIONS = Collections.singletonList(
            new AppModel("com.example.promotion.test", "Test Promotion"));

    private static Promoter sInstance;

    public static synchronized Promoter getInstance() {
        if (sInstance == null) {
            sInstance = new Promoter();
        }
        return sInstance;
    }

    /**
     * onLoadFailed when there is nothing to show or nowhere to show it.
     */
    public void showSplash(Activity activity, AdListener listener) {
        if (PROMOTIONS.isEmpty() || activity.isFinishing()) {
            listener.onLoadFailed(new IllegalStateException("no promotion to show"));
            return;
        }
        AppModel model = PROMOTIONS.get(0);
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onClose();
        });
        TextView title = new TextView(activity);
        title.setText(model.title);
        title.setTextSize(32);
        title.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onClick(model);
        });
        layout.addView(close);
        layout.addView(title);
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        dialog.show();
        listener.onDisplay(model);
    }

    public interface AdListener {
        void onDisplay(AppModel data);

        void onClose();

        void onClick(AppModel data);

        void onLoadFailed(Throwable e);
    }
}
