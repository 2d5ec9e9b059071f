// Stand-in for the Places SDK's Places (com.google.android.libraries.places): Google's servers are not reachable
// from these machines and the Places version the app calls is not served. Place search goes through
// android.location.Geocoder in AutocompleteSupportFragment, so the key is not used.
package com.google.android.libraries.places.api;

import android.content.Context;

public final class Places {
    private static boolean initialized;

    public static void initialize(Context context, String apiKey) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
