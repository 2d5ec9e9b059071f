/*
 * Holds one saved address: its id, owner user id, city id, tag, contact name and number, flat
 * number, landmark and full address text. Latitude and longitude are strings and must be parsed
 * before any numeric use. CrDate is also kept as raw text.
 */
package com.sylazo.deliverease.dataModels;

import com.google.gson.annotations.SerializedName;

public class SavedAddressDTO {

    @SerializedName("Id")
    public String strId;

    @SerializedName("Latitude")
    public String strLatitude;

    @SerializedName("Longitude")
    public String strLongitude;

    @SerializedName("FlatNo")
    public String strFlatNo;

    @SerializedName("Landmark")
    public String strLandmark;

    @SerializedName("Address")
    public String strAddress;

    @SerializedName("CityId")
    public String strCityId;

    @SerializedName("Name")
    public String strName;

    @SerializedName("ContactNo")
    public String strContactNo;

    @SerializedName("AddressTag")
    public String strAddressTag;

    @SerializedName("UserId")
    public String strUserId;

    @SerializedName("CrDate")
    public String strCrDate;



}
