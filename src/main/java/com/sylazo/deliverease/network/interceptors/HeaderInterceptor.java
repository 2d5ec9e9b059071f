package com.sylazo.deliverease.network.interceptors;

import com.sylazo.deliverease.app.AppData;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the stored session token, when there is one, as a bearer Authorization header.
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        String strToken = AppData.SharedInstance().mstrToken;
        // With a null or empty token the request goes out unchanged, with no Authorization header.
        if (strToken != null && !strToken.isEmpty()) {
            // header() replaces any Authorization already on the request rather than adding a
            // second one.
            builder.header("Authorization", "Bearer " + strToken);
        }
        return chain.proceed(builder.build());
    }
}
