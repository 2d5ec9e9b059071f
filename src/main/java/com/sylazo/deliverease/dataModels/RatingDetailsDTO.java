/*
 * Holds one order rating: the delivery experience and product quality values plus comments, each
 * kept as a string.
 */
package com.sylazo.deliverease.dataModels;

import com.google.gson.annotations.SerializedName;

public class RatingDetailsDTO {

    @SerializedName("DeliveryExperience")
    public String DeliveryExperience;

    @SerializedName("ProductQuality")
    public String ProductQuality;

    @SerializedName("Comments")
    public String Comments;


}
