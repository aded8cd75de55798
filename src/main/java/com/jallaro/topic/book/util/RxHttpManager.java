/*
 * Installs one OkHttpClient into RxHttp and sets ApiConfig.baseUrl as the default domain.
 */
package com.jallaro.topic.book.util;

import android.app.Application;

import com.jallaro.topic.book.entity.ApiConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import rxhttp.wrapper.param.RxHttp;

/**
 * Sets up the HTTP client of every request; relative paths resolve against ApiConfig.baseUrl.
 */
public class RxHttpManager {

    public static void init(Application context) {
        // A server that does not accept a connection within 10 s, or stalls 30 s in a read or
        // write, fails the request.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        RxHttp.init(client);
        RxHttp.setDomain(ApiConfig.baseUrl);
    }
}
