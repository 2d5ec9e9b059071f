// Stand-in for Play services' GoogleApiAvailability (play-services-base): Google's on-device services are not on
// these machines. The location and maps services the app asks for are the stand-ins beside this file, which are
// always present, so the check answers SUCCESS.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
