// Stand-in for Google Maps' OnMapReadyCallback (play-services-maps): Google's on-device services are not on these
// machines.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
