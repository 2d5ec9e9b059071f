/*
 * Callback interface whose single method receives a boolean stop-over flag.
 */
package com.sylazo.deliverease.app.activities.main;

public interface CheckStopOverListiner {

    void CheckStopOverListiner(boolean stopOver);
}
