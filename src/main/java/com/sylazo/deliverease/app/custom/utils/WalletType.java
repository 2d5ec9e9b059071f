package com.sylazo.deliverease.app.custom.utils;

/**
 * Wallets offered for payment; the name is the text sent to the server.
 */
public enum WalletType {
    /**
     * The server receives these names exactly as spelled, mixed case included, so renaming a
     * constant changes what is sent.
     */
    PhonePe, PayTm, JIOMONEY, AirtelMoney, OLAMoney, FreeCharge
}
