package com.sylazo.deliverease.app.custom.utils;

/**
 * Order states; each name is the server's status text and the one written to the realtime
 * database.
 */
public enum OrderStatus {
    New, Paid, RunnerAssigned, AtLocation, ComingToYou, Atcustomer, Completed
}
