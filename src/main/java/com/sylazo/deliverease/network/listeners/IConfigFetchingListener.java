package com.sylazo.deliverease.network.listeners;

/**
 * Called with the address found for a point once the lookup is done.
 */
public interface IConfigFetchingListener {
    void onAddressFetchCompleted(String address);
}
