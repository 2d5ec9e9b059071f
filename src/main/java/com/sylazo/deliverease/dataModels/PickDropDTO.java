/*
 * Collects the pickup and drop-off details of one delivery: contacts, coordinates, address ids,
 * instructions and item measurements, all as strings. The coordinates are kept as text, so they
 * must be parsed before any numeric use.
 */
package com.sylazo.deliverease.dataModels;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PickDropDTO {


    @SerializedName("pickUpInstructions")
    public String strpickUpInstructions;

    @SerializedName("pickUpItem")
    public String strpickUpItem;

    @SerializedName("pickUpNumber")
    public String strpickUpNumber;

    @SerializedName("pickUplong")
    public String strpickUplong;

    @SerializedName("pickUplat")
    public String strPickUplat;

    @SerializedName("pickUpName")
    public String strPickUpName;

    @SerializedName("AddressId")
    public String strAddressId;

    @SerializedName("dropOffLong")
    public String strdropOffLong;

    @SerializedName("dropOffLat")
    public String strdropOffLat;

    @SerializedName("dropOffNo")
    public String strdropOffNo;

    @SerializedName("dropOffName")
    public String strdropOffName;

    @SerializedName("dropOffAddressId")
    public String strDropOffAddressId;

    /**
     * The three address fields and InstructionImagesId start as empty strings, so reading them
     * gives a blank rather than null unless something sets null. The other strings start null.
     */
    @SerializedName("pickUpAddress")
    public String strpickUpAddress = "";

    @SerializedName("pickUpAddressId")
    public String strpickUpAddressId = "";

    @SerializedName("dropOffAddress")
    public String strdropOffAddress = "";


    @SerializedName("InstructionImagesId")
    public String InstructionImagesId = "";

    @SerializedName("dropOffpInstructions")
    public String strdropOffpInstructions;

    @SerializedName("pickUpLength")
    public String strpickUpLength;

    @SerializedName("pickUpWeight")
    public String strpickUpWeight;

    @SerializedName("pickUpDisc")
    public String strpickUpDisc;

    /**
     * The last three fields have no annotation, so under Gson's default naming they are read and
     * written under their Java names. listInventory starts empty, while listInstructionImages and
     * strMediaUri start null until assigned.
     */
    public ArrayList<InventoryDTO> listInventory = new ArrayList<>();
    public ArrayList<String> listInstructionImages;
    public String strMediaUri;



}
