/*
 * Gson model of a city; latitude, longitude and radius arrive as strings, so callers parse them
 * before any numeric use.
 */
package com.sylazo.deliverease.dataModels;

import com.google.gson.annotations.SerializedName;

public class CityDTO {
    @SerializedName("Id")
    public String strId;
    @SerializedName("CrDate")
    public String strCrDate;
    @SerializedName("Name")
    public String strName;
    @SerializedName("Latitude")
    public String strLatitude;
    @SerializedName("Longitude")
    public String strLongitude;
    @SerializedName("KmsRadius")
    public String strKmsRadius;
}
