package com.sylazo.deliverease.network;

import android.os.Handler;
import android.os.Looper;

import com.sylazo.deliverease.app.AppController;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit over the app's OkHttp client (connection and header interceptors). The system
 * property "deliverease.baseUrl", when set, replaces the given base URL. Callbacks run on the
 * main thread, as Retrofit does on a device, also where the host is a plain JVM.
 */
public class RetrofitClient {

    public static Retrofit getClient(String baseUrl) {
        // A set property wins over the argument. Retrofit rejects a base URL that does not end in
        // a slash.
        String strBaseUrl = System.getProperty("deliverease.baseUrl", baseUrl);
        return new Retrofit.Builder()
                .baseUrl(strBaseUrl)
                .client(AppController.SharedInstance().provideOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
