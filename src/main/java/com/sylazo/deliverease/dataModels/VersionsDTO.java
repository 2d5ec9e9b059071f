/*
 * Reads the AndroidVersionCode key as an int, which stays 0 when the key is absent.
 */
package com.sylazo.deliverease.dataModels;

import com.google.gson.annotations.SerializedName;

public class VersionsDTO {

    @SerializedName("AndroidVersionCode")
    public int AndroidVersionCode;


}
