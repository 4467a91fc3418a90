/*
 * Stand-in for the maker's cross-promotion banner (com.minovex.promotion, an ad service that can't
 * be had here). It fills the given layout with the test promotions, showing each title in the view
 * tagged "title", turns to the next one every delay, and reports a tap to the click listener.
 */
package com.minovex.promotion.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.minovex.promotion.Promoter;
import com.minovex.promotion.bean.AppModel;

public class PromoterView extends FrameLayout {

    private final Banner mBanner = new Banner();
    private int mLayout;
    private AppModel mShown;
    private PromotionClickListener mClickListener;

    public PromoterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (mClickListener != null && mShown != null) {
                mClickListener.onClick(mShown);
            }
        });
    }

    public void setView(int layout) {
        mLayout = layout;
    }

    public Banner getBanner() {
        return mBanner;
    }

    public void initData(String position) {
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(mLayout, this, true);
        mBanner.turn();
    }

    public void setPromotionClickListener(PromotionClickListener listener) {
        mClickListener = listener;
    }

    public void onDestroy() {
        mBanner.mHandler.removeCallbacksAndMessages(null);
    }

    public class Banner {
        private final Handler mHandler = new Handler(Looper.getMainLooper());
        private long mDelayTime = 3000;
        private int mIndex;

        public void setDelayTime(long delayTime) {
            mDelayTime = delayTime;
        }

        private void turn() {
            mShown = Promoter.PROMOTIONS.get(mIndex++ % Promoter.PROMOTIONS.size());
            ((TextView) findViewWithTag("title")).setText(mShown.title);
            mHandler.postDelayed(this::turn, mDelayTime);
        }
    }

    public interface PromotionClickListener {
        void onClick(AppModel model);
    }
}
