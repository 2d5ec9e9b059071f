package com.sylazo.deliverease.app.activities.main;

/**
 * Tells the home screen whether the chosen city is served, with the reason when it is not.
 */
public interface IUpdateService {
    /**
     * Callers read reason only for what it says when available is false.
     */
    void updateService(boolean available, String reason);
}
