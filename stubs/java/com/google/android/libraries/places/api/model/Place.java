// Stand-in for the Places SDK's Place (com.google.android.libraries.places): Google's servers are not reachable
// from these machines and the Places version the app calls is not served. A field not asked for stays null.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public final class Place {
    public enum Field { ID, NAME, LAT_LNG, ADDRESS }

    private final String id;
    private final String name;
    private final String address;
    private final LatLng latLng;

    public Place(List<Field> fields, String id, String name, String address, LatLng latLng) {
        this.id = fields.contains(Field.ID) ? id : null;
        this.name = fields.contains(Field.NAME) ? name : null;
        this.address = fields.contains(Field.ADDRESS) ? address : null;
        this.latLng = fields.contains(Field.LAT_LNG) ? latLng : null;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }
}
