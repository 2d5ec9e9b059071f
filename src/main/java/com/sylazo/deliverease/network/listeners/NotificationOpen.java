/*
 * Callback passing a single string, named as a title, to a listener.
 */
package com.sylazo.deliverease.network.listeners;

public interface NotificationOpen {
    void onSetValues(String strTitle);

}
