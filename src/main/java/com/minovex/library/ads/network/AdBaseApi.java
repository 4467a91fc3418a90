/*
 * Builds one Retrofit instance for the ad server from a fluent Builder. The Builder collects the
 * two URLs, a release flag, the timeouts and two interceptors, and build() hands itself to the
 * private constructor. The constructor creates the OkHttp client and Retrofit once. createApi then
 * turns a Retrofit interface such as AdConfigApi into a working proxy backed by that shared
 * client.
 */
package com.minovex.library.ads.network;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit on OkHttp for the ad server, with Gson for the bodies.
 */
public class AdBaseApi {

    /**
     * Created once in the constructor; every proxy from createApi shares it and its client.
     */
    private final Retrofit mRetrofit;

    private AdBaseApi(Builder builder) {
        // Timeouts left unset stay 0, which OkHttp reads as no timeout. The parameter interceptor
        // is added before the log interceptor, and application interceptors run in the order
        // added, so the logged request already carries the added query parameters.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(builder.connectionTimeOut, TimeUnit.SECONDS)
                .readTimeout(builder.readTimeOut, TimeUnit.SECONDS)
                .writeTimeout(builder.writeTimeOut, TimeUnit.SECONDS)
                .addInterceptor(builder.baseParamInterceptor)
                .addInterceptor(builder.httpLogInterceptor)
                .build();
        // Only one URL is used: setRelease(true) picks the release URL, otherwise the debug one.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(builder.release ? builder.baseReleaseUrl : builder.baseDebugUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public <T> T createApi(Class<T> api) {
        // Each call creates a new proxy, and its calls go through mRetrofit's client and Gson
        // converter.
        return mRetrofit.create(api);
    }

    /**
     * Timeouts are in seconds.
     */
    public static class Builder {
        private String baseDebugUrl;
        private String baseReleaseUrl;
        private boolean release;
        private long connectionTimeOut;
        private long readTimeOut;
        private long writeTimeOut;
        private Interceptor baseParamInterceptor;
        private Interceptor httpLogInterceptor;

        public Builder setBaseDebugUrl(String url) {
            baseDebugUrl = url;
            return this;
        }

        public Builder setBaseReleaseUrl(String url) {
            baseReleaseUrl = url;
            return this;
        }

        public Builder setRelease(boolean isRelease) {
            release = isRelease;
            return this;
        }

        public Builder setConnectionTimeOut(long seconds) {
            connectionTimeOut = seconds;
            return this;
        }

        public Builder setReadTimeOut(long seconds) {
            readTimeOut = seconds;
            return this;
        }

        public Builder setWriteTimeOut(long seconds) {
            writeTimeOut = seconds;
            return this;
        }

        public Builder setBaseParamInterceptor(Interceptor interceptor) {
            baseParamInterceptor = interceptor;
            return this;
        }

        public Builder setHttpLogInterceptor(Interceptor interceptor) {
            httpLogInterceptor = interceptor;
            return this;
        }

        public AdBaseApi build() {
            return new AdBaseApi(this);
        }
    }
}
