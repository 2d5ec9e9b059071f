// Stand-in for Play services' Api token (play-services-base), as in LocationServices.API: Google's on-device
// services are not on these machines. It only names the API a GoogleApiClient is built for.
package com.google.android.gms.common.api;

public final class Api {
    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
