// Stand-in for Google Maps' Marker (play-services-maps): Google's on-device services are not on these machines.
// A marker belongs to the marker list of the GoogleMap that added it; remove() takes it off that list.
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class Marker {
    private final Collection<Marker> map;
    private final LatLng position;

    public Marker(Collection<Marker> map, MarkerOptions options) {
        this.map = map;
        position = options.getPosition();
        map.add(this);
    }

    public LatLng getPosition() {
        return position;
    }

    public void remove() {
        map.remove(this);
    }
}
