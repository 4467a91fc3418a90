/*
 * Stand-in for Google Analytics' Tracker, whose implementation is not served in a form that runs
 * here: it adds its tracking id, screen name and sample rate to each hit and logs what it would
 * send.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {

    private final Map<String, String> mParams = new HashMap<>();

    Tracker(String trackingId) {
        mParams.put("&tid", trackingId);
    }

    public void setScreenName(String screenName) {
        mParams.put("&cd", screenName);
    }

    public void setSampleRate(double sampleRate) {
        mParams.put("&sf", String.valueOf(sampleRate));
    }

    public void send(Map<String, String> hit) {
        Map<String, String> params = new HashMap<>(mParams);
        params.putAll(hit);
        Log.d("GoogleAnalytics", "send " + params);
    }
}
