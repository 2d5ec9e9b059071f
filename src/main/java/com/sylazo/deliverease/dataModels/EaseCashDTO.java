/*
 * Gson model of one ease-cash entry; several fields take their value from differently named keys,
 * such as Activity into strCashType and Points into strEasecashAmount.
 */
package com.sylazo.deliverease.dataModels;

import com.google.gson.annotations.SerializedName;

public class EaseCashDTO {
    @SerializedName("Iterator")
    public String strIterator;
    @SerializedName("Activity")
    public String strCashType;
    @SerializedName("Points")
    public String strEasecashAmount;
    @SerializedName("ExpireDate")
    public String strExpDate;
    @SerializedName("OrderId")
    public String strOrderId;
    @SerializedName("StartDate")
    public String streaseCahDate;
    @SerializedName("Type")
    public String strreedeemType;
}
