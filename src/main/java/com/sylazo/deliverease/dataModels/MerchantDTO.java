/*
 * Gson model of a merchant: annotated fields come from the JSON keys named in @SerializedName,
 * mostly as strings, while subTotal and listInventory have no annotation and are bound by their
 * own field names. listInventory holds InventoryDTO objects and starts empty.
 */
package com.sylazo.deliverease.dataModels;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MerchantDTO {
    @SerializedName("ServiceId")
    public String ServiceId;
    @SerializedName("PackingCharges")
    public String strPackingCharges;
    @SerializedName("Locality")
    public String strLocality;
    @SerializedName("SubLocality")
    public String strSubLocality;
    @SerializedName("LocationId")
    public String strLocationId;
    @SerializedName("OwnMerchant")
    public String strOwnMerchant;
    @SerializedName("Iterator")
    public String strIterator;
    @SerializedName("PaymentPercentage")
    public String strPaymentPercentage;
    @SerializedName("Icon")
    public String strIcon;
    @SerializedName("Name")
    public String strName;
    @SerializedName("ContactPerson")
    public String strContactPerson;
    @SerializedName("ContactNumber")
    public String strContactNumber;
    @SerializedName("PhoneNumber")
    public String strPhoneNumber;
    @SerializedName("Id")
    public String strId;
    @SerializedName("EstimatedDeliveryTime")
    public String strEstimatedDeliveryTime;
    @SerializedName("NextOpenTime")
    public String strNextOpenTime;
    @SerializedName("Status")
    public String strStatus;
    @SerializedName("Latitude")
    public String strLatitude;
    @SerializedName("Longitude")
    public String strLongitude;
    @SerializedName("DeliveryFee")
    public String strDeliveryFee;
    @SerializedName("DistanceInKmsFromCustomer")
    public String strDistanceInKmsFromCustomer;
    @SerializedName("ProcessingTime")
    public String strProcessingTime;
    /**
     * An int despite the str prefix; an absent key leaves 0, and a non-integer value fails
     * parsing.
     */
    @SerializedName("OrderDayLapse")
    public int strOrderDayLapse;
    @SerializedName("OrderDayLapseMessage")
    public String strOrderDayLapseMessage;
    /**
     * A boxed Double that stays null until set, so unboxing it into a double before then throws a
     * NullPointerException.
     */
    public Double subTotal;
    /**
     * Initialised here so items can be added without a null check; an absent key keeps the empty
     * list.
     */
    public ArrayList<InventoryDTO> listInventory = new ArrayList<>();
}
