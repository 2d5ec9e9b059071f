/*
 * OkHttp interceptor that forwards each request after running subclass connectivity hooks, and on
 * any exception resends the same request restricted to the cache.
 */
package com.sylazo.deliverease.network.interceptors;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public abstract class NetworkConnectionInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        try {
            if (!isInternetAvailable()){
                // The request is still sent afterwards; a throw from either hook lands in the
                // catch and becomes the cache-only retry.
                onInternetUnavailable();
            }
            Request req = chain.request();
            return chain.proceed(req);
        } catch (Exception e) {
            // Fall back to a cached response up to one day old
            CacheControl cacheControl = new CacheControl.Builder()
                    .onlyIfCached()
                    .maxStale(1, TimeUnit.DAYS)
                    .build();
            Request request = chain.request().newBuilder()
                    .cacheControl(cacheControl)
                    .build();
            // If this second proceed also fails, the exception leaves intercept uncaught.
            return chain.proceed(request);
        }

    }


    public abstract boolean isInternetAvailable();
    public abstract void onInternetUnavailable();



}
