/*
 * Stand-in for AdMob's AdRequest (Google Mobile Ads, an ad service that can't be had here). A
 * request for any unit id loads one test ad, asynchronously on the main looper; an empty unit id
 * fails with ERROR_CODE_NO_FILL.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    private final List<String> mTestDevices;

    private AdRequest(List<String> testDevices) {
        mTestDevices = testDevices;
    }

    void load(String adUnitId, Runnable onLoaded, AdListener listener) {
        Log.d("AdRequest", "load " + adUnitId + " for test devices " + mTestDevices);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            } else {
                onLoaded.run();
            }
        });
    }

    public static class Builder {
        private final List<String> mTestDevices = new ArrayList<>();

        public Builder addTestDevice(String deviceId) {
            mTestDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(mTestDevices);
        }
    }
}
