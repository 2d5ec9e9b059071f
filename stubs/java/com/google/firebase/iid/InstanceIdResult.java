// Stand-in for Firebase's InstanceIdResult (firebase-iid): Google's servers are not on these machines.
package com.google.firebase.iid;

public class InstanceIdResult {
    private final String token;

    InstanceIdResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
