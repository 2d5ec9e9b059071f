// Stand-in for Play services' LocationRequest (play-services-location): Google's on-device services are not on
// these machines. It carries the interval that FusedLocationProviderClient hands on to LocationManager.
package com.google.android.gms.location;

public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    private long interval = 3600000;
    private long fastestInterval = 600000;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }

    // Both priorities are served alike: FusedLocationProviderClient always asks the GPS and network providers.
    public LocationRequest setPriority(int priority) {
        return this;
    }

    // The shortest gap between fixes: LocationManager is asked for no more than this.
    long getMinUpdateMillis() {
        return Math.min(interval, fastestInterval);
    }
}
