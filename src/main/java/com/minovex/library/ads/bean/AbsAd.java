/*
 * Base for one ad unit of a placement. It holds the unit's configuration, tracks whether a request
 * is in flight and how long loading took, and reports load results to a listener. Subclasses call
 * onLoadStart when a request begins and onLoadSuccess or onLoadFailed when it ends. Those methods
 * update mRequesting and the timestamps and notify through listener(). Units sort by priority,
 * highest first.
 */
package com.minovex.library.ads.bean;

import android.content.Context;
import android.view.ViewGroup;

import com.minovex.library.ads.listener.AdListener;
import com.minovex.library.ads.listener.SimpleAdListener;

public abstract class AbsAd implements Comparable<AbsAd> {
    public static final String TAG = "ads";
    public String placementKey;//广告的唯一表示
    public String adUnitType;//广告类型
    public String adUnitPlatform;//广告平台
    public int adUnitPriority;//广告优先级
    public String adUnitId;
    public long beginLoadAdTime = 0;//准备加载广告的时间
    public long loadSuccessTime = 0;//广告加载成功时间
    public long loadSuccessSpendTime = 0;//加载广告花费的时间

    /**
     * Maps adUnitType to a numeric code, e.g. "banner" gives 4 and "rewarded" gives 7; an unlisted
     * type gives -1, and a null type throws NullPointerException in the string switch.
     */
    public int getAdType() {

        int adType = -1;
        switch (adUnitType) {
            case "interstitial":
                adType = 3;
                break;

            case "smallBanner":
                adType = 6;
                break;

            case "banner":
                adType = 4;
                break;

            case "native":
                adType = 2;
                break;

            case "rect":
                adType = 1;
                break;

            case "native_inter":
                adType = 5;
                break;

            case "rewarded":
                adType = 7;
                break;
            default:
                break;

        }
        return adType;
    }

    /**
     * Null after destroy or onlyDestroySelf, so callbacks read it through listener().
     */
    protected AdListener mAdListener;

    public abstract boolean isReady();//广告是否可用

    /**
     * Starts loading this unit; its listener hears onAdLoaded or onAdFailed.
     */
    public abstract void load(Context context);

    /**
     * Shows the loaded ad, in the container where it has a view of its own; false when it can't.
     */
    public abstract boolean show(ViewGroup container);

    /**
     * Must run before onLoadSuccess, because the spend time is measured from beginLoadAdTime;
     * without it the start stays 0.
     */
    protected void onLoadStart() {
        mRequesting = true;
        beginLoadAdTime = System.currentTimeMillis();
    }

    protected void onLoadSuccess() {
        mRequesting = false;
        loadSuccessTime = System.currentTimeMillis();
        // E.g. a start at 10000 ms and a success at 12500 ms give 2500.
        loadSuccessSpendTime = loadSuccessTime - beginLoadAdTime;
        listener().onAdLoaded(this);
    }

    /**
     * Clears the in-flight flag before notifying, so isRequesting is already false inside the
     * callback.
     */
    protected void onLoadFailed(String error) {
        mRequesting = false;
        listener().onAdFailed(this, error);
    }

    /**
     * The listener, or one that hears nothing once the ad is destroyed.
     */
    protected AdListener listener() {
        return mAdListener != null ? mAdListener : new SimpleAdListener();
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    /***
     * 是否有广告的请求正在进行
     */
    protected boolean mRequesting = false;

    /***
     * 是否有广告的请求正在进行
     */
    public boolean isRequesting() {
        return mRequesting;
    }

    /**
     * Marks no request in flight and drops the listener, so later load results go to a listener
     * that ignores them.
     */
    public void destroy() {
        mRequesting = false;
        setAdListener(null);
    }

    /**
     * Does the same as destroy in this class.
     */
    public void onlyDestroySelf() {
        mRequesting = false;
        setAdListener(null);
    }

    //用来保持广告的拓展字段 记录一些其他有用的信息字段
    private String extendsField;


    @Override
    public int compareTo(AbsAd o) {

        //按优先级值从大到小排序
        return o.adUnitPriority - this.adUnitPriority;
    }

    @Override
    public String toString() {
        return "\n                obj:" + super.toString() +
                "\n                placementKey:" + placementKey +
                "\n                unitType:" + adUnitType +
                "\n                platform:" + adUnitPlatform +
                "\n                priority:" + adUnitPriority +
                "\n                unitId:" + adUnitId;
    }

    /**
     * Short one-line form of the identifying fields, for log messages.
     */
    public String getAdLog() {

        return ": placementKey:" + placementKey + ", adUnitType:" + adUnitType + ", adUnitId:" + adUnitId;
    }

    public String getExtendsField() {
        return extendsField;
    }

    public void setExtendsField(String extendsField) {
        this.extendsField = extendsField;
    }
}
