package com.sylazo.deliverease.app.activities;

/**
 * A row of CitySelectionAdapter: a city's name and image URL.
 */
public class CityListConstructor {
    /**
     * Both values are stored as given, with no check for null or empty.
     */
    public String cityName;
    public String cityImage;

    public CityListConstructor(String cityName, String cityImage) {
        this.cityName = cityName;
        this.cityImage = cityImage;
    }
}
