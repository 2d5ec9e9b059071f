package com.sylazo.deliverease.network.listeners;

/**
 * Called with the base API address once configuration is fetched.
 */
public interface IConfigFetchingListener {
    void onConfigFetchCompleted(String baseApiUrl);
}
