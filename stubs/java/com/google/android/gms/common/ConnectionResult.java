// Stand-in for Play services' ConnectionResult (play-services-base): Google's on-device services are not on
// these machines; the app's own Play-services check and GoogleApiClient callers use this plain result code.
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
}
