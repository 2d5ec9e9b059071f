package com.sylazo.deliverease.app.activities.orders;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the order details request.
 */
public class OrderStatusRequestDTO {
    /**
     * Gson writes this under the key "OrderId", so renaming the field does not change the request
     * body.
     */
    @SerializedName("OrderId")
    public String OrderId;
}
