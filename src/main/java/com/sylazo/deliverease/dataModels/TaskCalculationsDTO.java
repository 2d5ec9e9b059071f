/*
 * Holds computed task amounts: the order amount, packing charges, the convenience and origination
 * fees, PaymentOne, and the Precise variants of the order amount and convenience fee. Every value
 * is a string, so callers must parse it before any arithmetic.
 */
package com.sylazo.deliverease.dataModels;

import com.google.gson.annotations.SerializedName;

public class TaskCalculationsDTO {

    @SerializedName("OrderAmount")
    public String OrderAmount;

    @SerializedName("PackingCharges")
    public String PackingCharges;

    @SerializedName("PaymentMode")
    public String PaymentMode;

    @SerializedName("ConvenienceFee")
    public String ConvenienceFee;

    @SerializedName("OriginationFee")
    public String OriginationFee;

    @SerializedName("PaymentOne")
    public String PaymentOne;

    @SerializedName("PreciseOrderAmount")
    public String PreciseOrderAmount;

    @SerializedName("PreciseConvenienceFee")
    public String PreciseConvenienceFee;
}
