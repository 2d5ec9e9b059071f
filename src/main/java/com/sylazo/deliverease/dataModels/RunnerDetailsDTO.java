/*
 * Holds a runner's first name, last name and phone number, each read as a string from the matching
 * JSON key.
 */
package com.sylazo.deliverease.dataModels;

import com.google.gson.annotations.SerializedName;

public class RunnerDetailsDTO {

    @SerializedName("LastName")
    public String strLastName;

    @SerializedName("FirstName")
    public String strFirstName;

    @SerializedName("PhoneNumber")
    public String strPhoneNumber;
}
