// Stand-in for Play services' LocationCallback (play-services-location): Google's on-device services are not on
// these machines. FusedLocationProviderClient calls it with each device fix.
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
