/*
 * Gson model of one notification, each field a string filled from its @SerializedName key,
 * including the elapsed-time text as sent.
 */
package com.sylazo.deliverease.dataModels;

import com.google.gson.annotations.SerializedName;

public class NotificationDTO {
    @SerializedName("Message")
    public String strMessage;
    @SerializedName("CrDate")
    public String strCrDate;
    @SerializedName("Id")
    public String strId;
    @SerializedName("Customer")
    public String strCustomer;
    @SerializedName("CityId")
    public String strCityId;
    @SerializedName("ElapsedTime")
    public String strElapsedTime;
}
