/*
 * Gson model for one active-order entry, with each field filled from the JSON key named in its
 * @SerializedName; every field is a string, so dates, statuses, ids and ratings arrive as raw
 * text.
 */
package com.sylazo.deliverease.dataModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActiveOrdersDTO {

    @SerializedName("Comments")
    public String mComments;
    @SerializedName("PhoneNumber")
    public String mPhoneNumber;
    @SerializedName("ProductQuality")
    public String mProductQuality;
    @SerializedName("DeliveryExperience")
    public String mDeliveryExperience;
    @SerializedName("Iterator")
    public String strIterator;
    @Expose
    @SerializedName("FormattedDate")
    public String mFormattedDate = "";
    @Expose
    @SerializedName("Icon")
    public String mIcon;
    @Expose
    @SerializedName("PickupName")
    public String mPickupName;
    @Expose
    @SerializedName("PickupAddress")
    public String mPickupAddress;
    @Expose
    @SerializedName("PickupPhoneNumber")
    public String mPickupPhoneNumber;
    @Expose
    @SerializedName("OrderType")
    public String mOrderType;
    @Expose
    @SerializedName("OrderStatus")
    public String mOrderStatus;
    @Expose
    @SerializedName("Id")
    public String mOrderId;
}
