/*
 * Request body for a cart calculation; each field is written under the JSON key in its
 * @SerializedName, with ids, dates and types sent as strings.
 */
package com.sylazo.deliverease.dataModels;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CartCalculationDTO {

    @SerializedName("CustomerId")
    public String CustomerId;
    @SerializedName("CityId")
    public String CityId;
    @SerializedName("WhenToDeliver")
    public String WhenToDeliver;
    @SerializedName("Date")
    public String Date;
    @SerializedName("OrderType")
    public String OrderType;
    @SerializedName("RunnerVehicleType")
    public String RunnerVehicleType;
    /**
     * Starts as an empty list so tasks can be added without a null check.
     */
    @SerializedName("Tasks")
    public ArrayList<TaskDTO> Tasks = new ArrayList<>();
}
