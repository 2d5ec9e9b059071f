package com.sylazo.deliverease.app.activities.main;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the home slider request: the image URLs of the offers slider.
 */
public class SliderImagesResponse {
    @SerializedName("Status")
    public String status;

    /**
     * Gson leaves this null when the reply has no SliderImages key.
     */
    @SerializedName("SliderImages")
    private String[] SliderImages;

    public String[] getSliderImages() {
        return SliderImages;
    }
}
