/*
 * Callback contract through which an order's total price is passed as text.
 */
package com.sylazo.deliverease.app.activities.paymentSummary;

public interface IOrderTotalPrice {

    void orderTotalPrice(String strPrice);
}
