/*
 * Holds user account fields under a subset of ProfileDTO's JSON keys, without its BlockStatus and
 * ReferredBy. There are no defaults, so every field stays null when its key is missing.
 */
package com.sylazo.deliverease.dataModels;

import com.google.gson.annotations.SerializedName;

public class TokenDTO {

    @SerializedName("Id")
    public String id;

    @SerializedName("Name")
    public String Name;

    @SerializedName("PhoneNumber")
    public String PhoneNumber;

    @SerializedName("ProfilePicture")
    public String ProfilePicture;

    @SerializedName("FcmId")
    public String FcmId;

    @SerializedName("Gender")
    public String Gender;

    @SerializedName("CodDisable")
    public String CodDisable;

    @SerializedName("EmailId")
    public String EmailId;

    @SerializedName("ReferralCode")
    public String ReferralCode;

    @SerializedName("BirthDay")
    public String BirthDay;
}
