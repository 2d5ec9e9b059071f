/*
 * Callbacks through which a cart row reports merchant changes, subtotal edits, or removal by
 * position.
 */
package com.sylazo.deliverease.app.activities.OrderSummary;

import com.sylazo.deliverease.dataModels.MerchantDTO;

public interface IUpdateItemsListener {
    void updateItems(MerchantDTO objMerchant, int position);
    void updateTotal(Double subTotal, int position);
    void removeItem(int position);
}
