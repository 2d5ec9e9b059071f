/*
 * Holds a support contact record: a name, an email, separate merchant, order and refund support
 * numbers, plus an id and a creation date, all as strings.
 */
package com.sylazo.deliverease.dataModels;

import com.google.gson.annotations.SerializedName;

public class SupportDTO {

    @SerializedName("Id")
    public String Id ;

    @SerializedName("SupportName")
    public String SupportName ;

    @SerializedName("SupportEmail")
    public String SupportEmail ;

    @SerializedName("MerchantSupportNumber")
    public String MerchantSupportNumber;

    @SerializedName("OrderSupportNumber")
    public String OrderSupportNumber ;

    @SerializedName("RefundSupportNumber")
    public String RefundSupportNumber ;

    @SerializedName("CrDate")
    public String CrDate ;
}
