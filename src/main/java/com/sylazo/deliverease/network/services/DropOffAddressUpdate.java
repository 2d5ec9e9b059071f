/*
 * Callback receiving an address id with its latitude and longitude as strings.
 */
package com.sylazo.deliverease.network.services;

public interface DropOffAddressUpdate {
    void dropOffAddressUpdate(String addressId, String latitude, String longitude);
}
