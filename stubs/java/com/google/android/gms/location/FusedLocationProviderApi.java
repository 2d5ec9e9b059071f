// Stand-in for Play services' FusedLocationProviderApi (play-services-location, the GoogleApiClient form):
// Google's on-device services are not on these machines. Fixes come from Android's LocationManager through
// FusedLocationProviderClient, on the calling thread's looper.
package com.google.android.gms.location;

import android.location.Location;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

public class FusedLocationProviderApi {
    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, final LocationListener listener) {
        new FusedLocationProviderClient(client.getContext()).request(request, listener, new FusedLocationProviderClient.Relay() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(location);
            }
        }, Looper.myLooper());
    }

    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        new FusedLocationProviderClient(client.getContext()).remove(listener);
    }
}
