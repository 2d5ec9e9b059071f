/*
 * Holds up to three instruction image values, one for each numbered key. A key absent from the
 * JSON leaves its field null.
 */
package com.sylazo.deliverease.dataModels;

import com.google.gson.annotations.SerializedName;

public class PicupInstructionDTO {

    @SerializedName("InstructionImage1")
    public String InstructionImage1;

    @SerializedName("InstructionImage2")
    public String InstructionImage2;

    @SerializedName("InstructionImage3")
    public String InstructionImage3;
}
