// Stand-in for Firebase Remote Config (firebase-config): Google's servers are not on these machines and the
// artifact is not served. The app only takes the instance at start-up and reads no values.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }
}
