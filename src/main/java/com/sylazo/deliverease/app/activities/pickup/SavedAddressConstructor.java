package com.sylazo.deliverease.app.activities.pickup;

/**
 * A row of SavedAddressAdapter: one saved address and whether it is the selected one.
 */
public class SavedAddressConstructor {
    public String addressTag;
    public String addressFull;
    public String latitude;
    public String longitude;
    public String addressFlat;
    public String addressLandMark;
    public String name;
    public String phoneNumber;
    public String addressId;
    public boolean isSelected;

    public SavedAddressConstructor(String addressTag, String addressFull, String latitude, String longitude, String addressFlat,
                                   String addressLandMark, String name, String phoneNumber, String addressId, boolean isSelected) {
        this.addressTag = addressTag;
        this.addressFull = addressFull;
        this.latitude = latitude;
        this.longitude = longitude;
        this.addressFlat = addressFlat;
        this.addressLandMark = addressLandMark;
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.addressId = addressId;
        this.isSelected = isSelected;
    }
}
