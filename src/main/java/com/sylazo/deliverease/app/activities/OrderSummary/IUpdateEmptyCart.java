/*
 * Callback that the cart adapter fires once its last entry is removed.
 */
package com.sylazo.deliverease.app.activities.OrderSummary;

public interface IUpdateEmptyCart {
    void updateEmptyCart();
}
