/*
 * Callback that asks the host to recompute the order total after the cart changes.
 */
package com.sylazo.deliverease.app.activities.OrderSummary;

public interface IUpdateTotalOrderPrice {
    void updateTotalOrderPrice();
}
