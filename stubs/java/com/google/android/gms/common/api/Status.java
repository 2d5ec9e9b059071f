// Stand-in for Play services' Status (play-services-base): Google's on-device services are not on these
// machines. The Places stand-in hands it to PlaceSelectionListener.onError; callers log it.
package com.google.android.gms.common.api;

public class Status {
    private final int statusCode;
    private final String statusMessage;

    public Status(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + statusCode + ", statusMessage=" + statusMessage + "}";
    }
}
