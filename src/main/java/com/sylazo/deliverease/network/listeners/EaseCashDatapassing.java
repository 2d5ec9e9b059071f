/*
 * Callback passing three strings, named as used, burned and active cash.
 */
package com.sylazo.deliverease.network.listeners;

public interface EaseCashDatapassing {

    void onSetValues(String TotalUseCash,  String TotalburnedCash,String activecash);

}
