/*
 * Holds one order record read from JSON by Gson, with each public field filled from the key named
 * in its annotation. Every field is a String, including money amounts, distances and status
 * timestamps, so callers must parse them before any arithmetic or comparison. A key missing from
 * the JSON leaves its field null.
 */
package com.sylazo.deliverease.dataModels;

import com.google.gson.annotations.SerializedName;

public class OrderDataDTO {

    @SerializedName("OrderId")
    public String OrderId;

    /**
     * The ...Time fields record when the order reached each stage, such as acceptance, runner
     * assignment, arrival, completion or cancellation by user, merchant or runner. A stage whose
     * key is missing stays null.
     */
    @SerializedName("CancelledSinceRunnerUnavailableTime")
    public String CancelledSinceRunnerUnavailableTime;

    /**
     * Filled from the "Id" key. This is separate from OrderId above, which is filled from
     * "OrderId", so the two fields can hold different values.
     */
    @SerializedName("Id")
    public String mOrderId;

    @SerializedName("OrderStatus")
    public String OrderStatus;

    @SerializedName("RunnerId")
    public String RunnerId;

    @SerializedName("Gst")
    public String Gst;

    /**
     * The key and the field are both spelled MinimuOrderAmountFee, so the JSON must use that exact
     * key. MinimumOrderCharges further down reads a different key.
     */
    @SerializedName("MinimuOrderAmountFee")
    public String MinimuOrderAmountFee;

    @SerializedName("LateNightFee")
    public String LateNightFee;

    @SerializedName("OrderDeliveryDateTime")
    public String OrderDeliveryDateTime;

    @SerializedName("PaymentMode")
    public String PaymentMode;

    @SerializedName("CancelledByMerchantTime")
    public String CancelledByMerchantTime;

    @SerializedName("ComingToYouTime")
    public String ComingToYouTime;

    @SerializedName("AtLocationTime")
    public String AtLocationTime;

    @SerializedName("RunnerAssignedTime")
    public String RunnerAssignedTime;

    @SerializedName("AcceptedTime")
    public String AcceptedTime;

    @SerializedName("CancelledByUserTime")
    public String CancelledByUserTime;

    @SerializedName("Discount")
    public String Discount;

    @SerializedName("OnTheWayTime")
    public String OnTheWayTime;

    @SerializedName("DeliveryFee")
    public String DeliveryFee;

    @SerializedName("ConvenienceFee")
    public String ConvenienceFee;

    @SerializedName("AtCustomerTime")
    public String AtcustomerTime;

    @SerializedName("CancelledByRunnerTime")
    public String CancelledByRunnerTime;

    @SerializedName("OrderAppDistance")
    public String OrderAppDistance;

    @SerializedName("ItemTotal")
    public String ItemTotal;

    @SerializedName("PackingCharges")
    public String PackingCharges;

    @SerializedName("FormattedDate")
    public String FormattedDate;

    @SerializedName("RedeemAmount")
    public String RedeemAmount;

    @SerializedName("TotalAmount")
    public String TotalAmount;

    @SerializedName("DueAmount")
    public String DueAmount;

    @SerializedName("DiscountCode")
    public String DiscountCode;

    @SerializedName("MinimumOrderCharges")
    public String MinimumOrderCharges;

    @SerializedName("RefundAmount")
    public String RefundAmount;

    @SerializedName("LoyaltyDiscount")
    public String LoyaltyDiscount;

    @SerializedName("CompletedTime")
    public String CompletedTime;


}
