// Stand-in for Google Maps' CameraPosition (play-services-maps): Google's on-device services are not on these
// machines. GoogleMap keeps one and hands it to its camera listeners.
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
