/*
 * Gson model of one inventory item; most values are strings read from the keys in @SerializedName.
 */
package com.sylazo.deliverease.dataModels;

import com.google.gson.annotations.SerializedName;

public class InventoryDTO {
    @SerializedName("Id")
    public String strId;
    @SerializedName("MerchantId")
    public String strMerchantId;
    @SerializedName("Segment")
    public String strSegment;
    @SerializedName("SubSegment")
    public String strSubSegment;
    /**
     * Despite the str prefix this is an int, so a non-integer Iterator value fails parsing.
     */
    @SerializedName("Iterator")
    public int strIterator;
    @SerializedName("Icon")
    public String strIcon;
    @SerializedName("Name")
    public String strName;
    @SerializedName("Description")
    public String strDescription;
    @SerializedName("Price")
    public String strPrice;
    @SerializedName("MsrPrice")
    public String strMsrPrice;
    @SerializedName("UnitOfMeasurement")
    public String strUnitOfMeasurement;
    @SerializedName("Size")
    public String strSize;
    @SerializedName("TotalMerchantPay")
    public String strTotalMerchantPay;
    /**
     * iItemsCount and totalMerchantPay carry no annotation, so Gson binds them to keys with these
     * exact names and leaves 0 when absent; totalMerchantPay is separate from strTotalMerchantPay.
     */
    public int iItemsCount;
    public double totalMerchantPay;
    @SerializedName("ItemDescription")
    public String strItemDescription = "";
    @SerializedName("ItemImageUrl")
    public String strItemImageUrl = "";
}
