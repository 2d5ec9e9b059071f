/*
 * Single-method callback whose notifyAllObserver takes no data and returns nothing.
 */
package com.sylazo.deliverease.network.services;

public interface IUpdateItemsList {

    void notifyAllObserver();

}
