/*
 * Callback passing a single string, named as a message, to a listener.
 */
package com.sylazo.deliverease.network.listeners;

public interface OfferSelectedCode {
    void onSetValues(String strmessage);

}
