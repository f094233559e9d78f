/*
 * Builds and caches one Retrofit ApiService per base URL, and a JVM property can redirect every
 * URL. Observables and Singles from this RxJava2 adapter run the request on the subscribing
 * thread, so callers pick the scheduler.
 */
package com.common.app.core.network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The tracking server's client on a base URL. The system property vts.server.url, when set, takes the place of
 * every base URL (runs and tests point the app at the server stand-in with it). Call callbacks run on the main
 * thread, as Retrofit does on a device.
 */
public final class ApiClient {

    private static final Map<String, ApiService> services = new HashMap<>();

    private ApiClient() {
    }

    public static synchronized ApiService create(String baseUrl) {
        // If baseUrl is null and the property is unset, url is null and endsWith throws.
        String url = System.getProperty("vts.server.url", baseUrl);
        if (!url.endsWith("/")) url = url + "/";
        ApiService service = services.get(url);
        if (service == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build();
            service = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            services.put(url, service);
        }
        return service;
    }
}
