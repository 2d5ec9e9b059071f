/*
 * Describes one task of an order: its pickup location and contact, merchant and service ids,
 * payment and fee values, cart items, and pickup instructions with image references. Amounts,
 * coordinates and times are all strings that callers must parse. PromoCodeDTO and OrderDetailsDTO
 * hold lists of these tasks.
 */
package com.sylazo.deliverease.dataModels;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TaskDTO {

    @SerializedName("Task")
    public String Task;

    @SerializedName("PickupLongitude")
    public String PickupLongitude;

    @SerializedName("PickupLatitude")
    public String PickupLatitude;

    /**
     * Read from the "Id" key into TaskId, so code that builds or reads the JSON must use "Id", not
     * "TaskId".
     */
    @SerializedName("Id")
    public String TaskId;

    @SerializedName("AddressId")
    public String AddressId;

    @SerializedName("Type")
    public String Type;

    @SerializedName("PickupAddress")
    public String PickupAddress;

    @SerializedName("PickupPhoneNumber")
    public String PickupPhoneNumber;

    @SerializedName("PickupName")
    public String PickupName;

    /**
     * MerchantId, ServiceId, ProcessingTime, PaymentPercentage and the pickup instruction fields
     * start as empty strings, so a missing key reads as a blank. The remaining strings start null.
     */
    @SerializedName("MerchantId")
    public String MerchantId = "";

    @SerializedName("ServiceId")
    public String ServiceId = "";

    @SerializedName("PaymentMode")
    public String PaymentMode;

    @SerializedName("PaymentOne")
    public String PaymentOne;

    @SerializedName("ConvenienceFee")
    public String ConvenienceFee;

    @SerializedName("OriginationFee")
    public String OriginationFee;

    @SerializedName("CurrentPayment")
    public String CurrentPayment;

    /**
     * Starts as an empty list, so items can be added right after construction.
     */
    @SerializedName("CartItems")
    public ArrayList<ItemDTO> CartItems = new ArrayList<>();

    @SerializedName("PackingCharges")
    public String PackingCharges;

    @SerializedName("OrderAmount")
    public String OrderAmount;

    @SerializedName("ProcessingTime")
    public String ProcessingTime = "";

    @SerializedName("PaymentPercentage")
    public String PaymentPercentage = "";

    @SerializedName("PreciseConvenienceFee")
    public String PreciseConvenienceFee;

    @SerializedName("PreciseOrderAmount")
    public String PreciseOrderAmount;

    @SerializedName("PickupInstructions")
    public String PickupInstructions = "";

    @SerializedName("PickupItem")
    public String PickupItem = "";

    @SerializedName("PickupMeasurements")
    public String PickupMeasurements = "";

    @SerializedName("InstructionImagesId")
    public String InstructionImagesId = "";

   /**
    * Each entry holds up to three instruction image values. The list starts empty.
    */
   @SerializedName("InstructionImages")
    public ArrayList<PicupInstructionDTO> InstructionImages = new ArrayList<>();
}
