/*
 * Gson model of an offer, with Code, PromoCode, Image and Description kept as strings from
 * same-named keys.
 */
package com.sylazo.deliverease.dataModels;

import com.google.gson.annotations.SerializedName;

public class OffersDTO {
    @SerializedName("Id")
    public String Id;
    @SerializedName("Code")
    public String Code;
    @SerializedName("Image")
    public String Image;
    @SerializedName("Description")
    public String Description;
    @SerializedName("PromoCode")
    public String PromoCode;
}
