/*
 * Gson model of an order whose fields each bind to the JSON key in its @SerializedName. Most
 * amounts are strings, while CodStatus, Distance and EaseCashPercentage are ints and
 * PreciseConvenienceFee is a double, so those read as 0 when their key is absent.
 */
package com.sylazo.deliverease.dataModels;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OrderDTO {
    @SerializedName("CodStatus")
    public int CodStatus;
    @SerializedName("CustomerId")
    public String CustomerId;
    @SerializedName("AddressId")
    public String AddressId;
    @SerializedName("DiscountCode")
    public String DiscountCode;
    @SerializedName("Discount")
    public String Discount;
    @SerializedName("OrderType")
    public String OrderType;
    @SerializedName("MerchantIds")
    public String MerchantIds;
    @SerializedName("ServiceIds")
    public String ServiceIds;
    @SerializedName("PromoCode")
    public String PromoCode;
    @SerializedName("PaymentMode")
    public String PaymentMode;
    @SerializedName("TransactionId")
    public String TransactionId;
    @SerializedName("Type")
    public String Type;
    @SerializedName("OrderDeliveryDateTime")
    public String OrderDeliveryDateTime;
    @SerializedName("PayAt")
    public String PayAt;
    @SerializedName("ItemTotal")
    public String ItemTotal;
    @SerializedName("Gst")
    public String Gst;
    @SerializedName("DeliveryFee")
    public String DeliveryFee;
    @SerializedName("ConvenienceFee")
    public String ConvenienceFee;
    /**
     * MinmumOrderAmount, MinimuOrderAmountFee and MinimumOrderCharges are three distinct keys;
     * Gson matches spelling exactly, so each is filled only from a key spelled as written here.
     */
    @SerializedName("MinmumOrderAmount")
    public String MinmumOrderAmount;
    @SerializedName("MinimuOrderAmountFee")
    public String MinimuOrderAmountFee;
    @SerializedName("TotalAmount")
    public String TotalAmount;
    @SerializedName("OrderId")
    public String OrderId;
    @SerializedName("Status")
    public String Status;
    @SerializedName("PreciseItemTotal")
    public String PreciseItemTotal;
    @SerializedName("PreciseGst")
    public String PreciseGst;
    @SerializedName("PreciseDeliveryFee")
    public String PreciseDeliveryFee;
    /**
     * A string here but an int in CartCaluculationResponseDTO, so copying it across needs a
     * conversion such as String.valueOf.
     */
    @SerializedName("BaseDeliveryFee")
    public String BaseDeliveryFee;
    @SerializedName("PreciseConvenienceFee")
    public double PreciseConvenienceFee;
    @SerializedName("PreciseTotalAmount")
    public String PreciseTotalAmount;
    @SerializedName("CodMessage")
    public String CodMessage;
    @SerializedName("Message")
    public String Message;
    @SerializedName("Distance")
    public int Distance;
    @SerializedName("EaseCashPercentage")
    public int EaseCashPercentage;
    @SerializedName("Time")
    public String Time;
    /**
     * Likewise a string here while the cart response holds WayPoints as an int; 3 there becomes
     * "3" here.
     */
    @SerializedName("WayPoints")
    public String WayPoints;
    @SerializedName("PackingCharges")
    public String PackingCharges;
    @SerializedName("MinimumOrderCharges")
    public String MinimumOrderCharges;
    @SerializedName("CityId")
    public String CityId;
    @SerializedName("WhenToDeliver")
    public String WhenToDeliver;
    @SerializedName("OriginationFee")
    public String OriginationFee;
    @SerializedName("PreciseOriginationFee")
    public String PreciseOriginationFee;


    @SerializedName("PreciseDiscount")
    public String PreciseDiscount;

    @SerializedName("LoyaltyDiscount")
    public String LoyaltyDiscount;

    /**
     * Private with no accessor in this class, yet Gson still reads and writes it by reflection.
     */
    @SerializedName("TotalAmountDiscount")
    private String TotalAmountDiscount;

    /**
     * Tasks and TaskCalculations start null; Gson leaves null fields out when serializing unless
     * configured to keep them.
     */
    @SerializedName("Tasks")
    public ArrayList<TaskDTO> Tasks;

    @SerializedName("TaskCalculations")
    public ArrayList<TaskCalculationsDTO> TaskCalculations;

    /**
     * Defaults to "0.00", so the field carries that text unless the JSON key or a caller replaces
     * it.
     */
    @SerializedName("LateNightFee")
    public String LateNightFee = "0.00";

    @SerializedName("RunnerVehicleType")
    public String RunnerVehicleType;
}
