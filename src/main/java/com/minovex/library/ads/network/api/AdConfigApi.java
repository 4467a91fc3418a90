/*
 * Retrofit interface whose getConfig fetches ads/config, relative to the base URL, as a JAdConfig.
 */
package com.minovex.library.ads.network.api;

import com.minovex.library.ads.config.JAdConfig;

import retrofit2.Call;
import retrofit2.http.GET;

public interface AdConfigApi {

    @GET("ads/config")
    Call<JAdConfig> getConfig();
}
