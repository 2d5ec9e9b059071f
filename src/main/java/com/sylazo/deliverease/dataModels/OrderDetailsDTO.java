/*
 * Wraps an order-details response: the order records, tasks, runner details and ratings as lists,
 * plus top-level due, refund and cash-point values. The lists start empty, so a missing key leaves
 * an empty list rather than null.
 */
package com.sylazo.deliverease.dataModels;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OrderDetailsDTO {

    @SerializedName("DueAmount")
    public String DueAmount;

    @SerializedName("OrderData")
    public ArrayList<OrderDataDTO> OrderData = new ArrayList<>();

    @SerializedName("Tasks")
    public ArrayList<TaskDTO> Tasks = new ArrayList<>();

    @SerializedName("RunnerDetails")
    public ArrayList<RunnerDetailsDTO> RunnerDetails = new ArrayList<>();

    /**
     * The field takes the rating class's name but reads the "OrderRatings" key.
     */
    @SerializedName("OrderRatings")
    public ArrayList<RatingDetailsDTO> RatingDetailsDTO = new ArrayList<>();

    @SerializedName("EaseCashPoints")
    public String EaseCashPoints;

    @SerializedName("RefundAmount")
    public String RefundAmount;
}
