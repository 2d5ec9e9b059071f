/*
 * Gson model of an item line, with ids, quantity, units and prices all kept as strings and mapped
 * through @SerializedName keys.
 */
package com.sylazo.deliverease.dataModels;

import com.google.gson.annotations.SerializedName;

public class ItemDTO {
    @SerializedName("SegmentId")
    public String SegmentId;
    @SerializedName("SubSegmentId")
    public String SubSegmentId;
    @SerializedName("ItemId")
    public String ItemId;
    @SerializedName("ItemName")
    public String ItemName;
    @SerializedName("Quantity")
    public String Quantity;
    @SerializedName("Units")
    public String Units;
    @SerializedName("Price")
    public String Price;
    @SerializedName("MsrPrice")
    public String MsrPrice;
    /**
     * Description and image URL default to an empty string, which stays when their keys are
     * absent.
     */
    @SerializedName("ItemDescription")
    public String strItemDescription = "";
    @SerializedName("ItemImageUrl")
    public String strItemImageUrl = "";
}
