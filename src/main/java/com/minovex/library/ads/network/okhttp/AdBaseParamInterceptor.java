/*
 * Rewrites each outgoing request's URL to append package, version, language, country and
 * screen-size query parameters, then passes the rewritten request down the chain.
 */
package com.minovex.library.ads.network.okhttp;

import android.content.Context;
import android.content.pm.PackageManager;

import com.minovex.library.base.BaseManager;
import com.minovex.library.base.DevicesUtil;
import com.minovex.library.base.LocaleUtil;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Adds the app and the device to every request to the ad server, as query parameters.
 */
public class AdBaseParamInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // BaseManager.init must have run first, since the context comes from there and not from
        // the chain.
        Context context = BaseManager.getContext();
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package still lets the request go out, with an empty version parameter.
            version = "";
        }
        int[] screen = DevicesUtil.getScreenSize(context);
        // Parameters are appended after any already in the URL. The screen value joins the two
        // array entries, so screen[0]=1080 and screen[1]=1920 give 1080x1920.
        HttpUrl url = chain.request().url().newBuilder()
                .addQueryParameter("package", context.getPackageName())
                .addQueryParameter("version", version)
                .addQueryParameter("language", LocaleUtil.getLanguage())
                .addQueryParameter("country", LocaleUtil.getSimCountry(context))
                .addQueryParameter("screen", screen[0] + "x" + screen[1])
                .build();
        return chain.proceed(chain.request().newBuilder().url(url).build());
    }
}
