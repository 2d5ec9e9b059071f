// Stand-in for Play services' FusedLocationProviderClient (play-services-location): Google's on-device services
// are not on these machines. Requests are handed on to Android's LocationManager (GPS and network providers), so a
// device fix reaches the callback on the given looper.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient {
    // Requests are kept per callback for the whole process, as the real service keeps them across clients.
    private static final Map<Object, Relay> REQUESTS = new HashMap<>();

    private final LocationManager manager;

    FusedLocationProviderClient(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void requestLocationUpdates(LocationRequest request, final LocationCallback callback, Looper looper) {
        request(request, callback, new Relay() {
            @Override
            public void onLocationChanged(Location location) {
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }
        }, looper);
    }

    public void removeLocationUpdates(LocationCallback callback) {
        remove(callback);
    }

    void request(LocationRequest request, Object key, Relay relay, Looper looper) {
        remove(key);
        for (String provider : manager.getAllProviders()) {
            if (provider.equals(LocationManager.GPS_PROVIDER) || provider.equals(LocationManager.NETWORK_PROVIDER)) {
                // Only the minimum update time is passed on; priority is ignored, and GPS and
                // network fixes reach the callback separately rather than fused.
                manager.requestLocationUpdates(provider, request.getMinUpdateMillis(), 0f, relay, looper);
            }
        }
        synchronized (REQUESTS) {
            REQUESTS.put(key, relay);
        }
    }

    void remove(Object key) {
        Relay old;
        synchronized (REQUESTS) {
            old = REQUESTS.remove(key);
        }
        if (old != null) {
            manager.removeUpdates(old);
        }
    }

    abstract static class Relay implements android.location.LocationListener {
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }
}
