/*
 * Gson model of a category, with every field read from its @SerializedName key as a string,
 * including DisplayOrder.
 */
package com.sylazo.deliverease.dataModels;

import com.google.gson.annotations.SerializedName;

public class CategoriesDTO {
    @SerializedName("CrDate")
    public String strCrDate;
    @SerializedName("Icon")
    public String strIcon;
    /**
     * Bound to the key spelled ServingStauts; Gson matches keys exactly.
     */
    @SerializedName("ServingStauts")
    public String strServingStatus;
    @SerializedName("Name")
    public String strCategoryName;
    @SerializedName("Id")
    public String strCategoryId;
    @SerializedName("Type")
    public String strType;
    @SerializedName("Status")
    public String strStatus;
    @SerializedName("DisplayOrder")
    public String strDisplayOrder;
}
