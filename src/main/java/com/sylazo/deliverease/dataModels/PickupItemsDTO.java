/*
 * Describes one pickup item with its id, name, description, merchant id, size and icon. Each value
 * is read as a string from the matching JSON key.
 */
package com.sylazo.deliverease.dataModels;

import com.google.gson.annotations.SerializedName;

public class PickupItemsDTO {

    @SerializedName("Id")
    public String strId;

    @SerializedName("Name")
    public String strName;

    @SerializedName("Description")
    public String strDescription;

    @SerializedName("MerchantId")
    public String strMerchantId;

    @SerializedName("Size")
    public String strSize;

    @SerializedName("Icon")
    public String strIcon;
}
