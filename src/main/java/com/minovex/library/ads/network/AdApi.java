/*
 * Builds the ad backend's HTTP setup once, lazily, and hands out typed API interfaces from it. The
 * builder gets both base URLs and the release flag, timeouts of 15, a base-parameter interceptor
 * and full-body logging. config() is the entry point for AdConfigApi.
 */
package com.minovex.library.ads.network;

import com.minovex.library.ads.AdsManager;
import com.minovex.library.ads.network.api.AdConfigApi;
import com.minovex.library.ads.network.okhttp.AdBaseParamInterceptor;

import okhttp3.logging.HttpLoggingInterceptor;

public class AdApi {

    private static volatile AdApi sAdApi;

    private AdBaseApi mBaseApi;

    /**
     * Read once at class initialization from AdsManager; later changes there are not seen.
     */
    private static final String BASE_URL = AdsManager.getBaseUrl();
    private static final String BASE_URL_TEST = AdsManager.getTestBaseUrl();

    private AdApi() {
        AdBaseApi.Builder builder = new AdBaseApi.Builder();

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        builder
                .setBaseDebugUrl(BASE_URL_TEST)
                .setRelease(AdsManager.isRelease())
                .setBaseReleaseUrl(BASE_URL)
                .setConnectionTimeOut(15)
                .setReadTimeOut(15)
                .setWriteTimeOut(15)
                .setBaseParamInterceptor(new AdBaseParamInterceptor())
                .setHttpLogInterceptor(interceptor);

        mBaseApi = builder.build();
    }

    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to other
     * threads.
     */
    public static AdApi getInstance() {
        if (sAdApi == null) {
            synchronized (AdApi.class) {
                if (sAdApi == null) {
                    sAdApi = new AdApi();
                }
            }
        }
        return sAdApi;
    }

    public AdBaseApi getBaseApi() {
        return mBaseApi;
    }

    /**
     * Goes through the singleton, so the first call builds it.
     */
    public static AdConfigApi config(){
        return getInstance().getBaseApi().createApi(AdConfigApi.class);
    }

}
