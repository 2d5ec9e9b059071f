/*
 * Holds a user profile that is read from or written to JSON through Gson.
 */
package com.sylazo.deliverease.dataModels;

import com.google.gson.annotations.SerializedName;

public class ProfileDTO {

    /**
     * The first seven fields default to an empty string, so a profile missing those keys shows
     * blanks rather than null. Id, FcmId, CodDisable, ReferredBy and ReferralCode start null.
     */
    @SerializedName("Name")
    public String strName = "";

    @SerializedName("EmailId")
    public String strEmailId = "";

    @SerializedName("PhoneNumber")
    public String strPhoneNumber = "";

    @SerializedName("ProfilePicture")
    public String strProfilePicture = "";

    @SerializedName("Gender")
    public String strGender = "";

    @SerializedName("BlockStatus")
    public String strBlockStatus = "";

    @SerializedName("BirthDay")
    public String strBirthDay = "";

    @SerializedName("Id")
    public String strId;

    @SerializedName("FcmId")
    public String strFcmId;

    @SerializedName("CodDisable")
    public String strCodDisable;

    @SerializedName("ReferredBy")
    public String strReferredBy;

    @SerializedName("ReferralCode")
    public String strReferralCode;
}
