// Stand-in for Play services' OnSuccessListener (play-services-tasks): Google's on-device services are not on
// these machines; the Firebase stand-ins answer through it.
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
