/*
 * Maps the Status, Message, Id, Token and Type keys. Id is an Integer, so a missing key leaves it
 * null rather than 0.
 */
package com.sylazo.deliverease.dataModels;

import com.google.gson.annotations.SerializedName;

public class OtpDTO {

    @SerializedName("Status")
    public String strStatus;

    @SerializedName("Message")
    public String strMessage;

    @SerializedName("Id")
    public Integer iId;

    @SerializedName("Token")
    public String strToken;

    @SerializedName("Type")
    public String strType;
}
