/*
 * Callback passing two strings, named as used and burned cash totals.
 */
package com.sylazo.deliverease.network.listeners;

public interface AllOrdersDatapassing {
    void onSetValues(String TotalUseCash, String TotalburnedCash);

}
