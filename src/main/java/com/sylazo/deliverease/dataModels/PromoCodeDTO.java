/*
 * Groups a promo code with a customer id, an order amount and a task list. Tasks starts empty, so
 * tasks can be added without a null check.
 */
package com.sylazo.deliverease.dataModels;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PromoCodeDTO {

    @SerializedName("PromoCode")
    public String PromoCode;

    @SerializedName("Tasks")
    public ArrayList<TaskDTO> Tasks = new ArrayList<>();

    @SerializedName("OrderAmount")
    public String OrderAmount;

    @SerializedName("CustomerId")
    public String CustomerId;
}
