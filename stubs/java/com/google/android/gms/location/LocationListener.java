// Stand-in for Play services' LocationListener (play-services-location): Google's on-device services are not on
// these machines. LocationServices.FusedLocationApi calls it with each device fix.
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
