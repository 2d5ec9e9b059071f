package com.sylazo.deliverease.app.custom.listeners;

/**
 * Told whether the network is connected.
 */
public interface INetworkConnectionListener {
    void onNetworkConnection(boolean connected);
}
