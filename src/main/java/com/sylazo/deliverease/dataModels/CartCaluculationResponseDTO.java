/*
 * Gson model of a cart calculation reply, mixing typed numbers with amounts kept as text; a String
 * field accepts a JSON number and keeps its digits as written.
 */
package com.sylazo.deliverease.dataModels;

import com.google.gson.annotations.SerializedName;

public class CartCaluculationResponseDTO {

    /**
     * An int field: a fractional JSON value such as 4.5 makes Gson throw during parsing, and an
     * absent key leaves 0.
     */
    @SerializedName("Distance")
    public int Distance;

    @SerializedName("EaseCashPercentage")
    public int EaseCashPercentage;

    @SerializedName("WayPoints")
    public int WayPoints;

    @SerializedName("ItemTotal")
    public String ItemTotal;

    @SerializedName("Gst")
    public String Gst;

    /**
     * Unlike most other fee amounts this is a double, so it holds fractions directly and reads 0.0
     * when its key is absent.
     */
    @SerializedName("DeliveryFee")
    public double DeliveryFee;

    @SerializedName("ConvenienceFee")
    public String ConvenienceFee;

    @SerializedName("MinimuOrderAmountFee")
    public String MinimuOrderAmountFee;

    @SerializedName("MinmumOrderAmount")
    public String MinmumOrderAmount;

    @SerializedName("TotalAmount")
    public String TotalAmount;

    @SerializedName("PreciseItemTotal")
    public String PreciseItemTotal;

    @SerializedName("PreciseGst")
    public String PreciseGst;

    @SerializedName("PreciseDeliveryFee")
    public String PreciseDeliveryFee;

    @SerializedName("BaseDeliveryFee")
    public int BaseDeliveryFee;

    @SerializedName("PreciseConvenienceFee")
    public double PreciseConvenienceFee;

    @SerializedName("LateNightFee")
    public String LateNightFee;

    @SerializedName("PreciseTotalAmount")
    public String PreciseTotalAmount;

    @SerializedName("Time")
    public String Time;

    @SerializedName("Message")
    public String Message;

    @SerializedName("Status")
    public String Status;
}
