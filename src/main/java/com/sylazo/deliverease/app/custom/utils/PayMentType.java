package com.sylazo.deliverease.app.custom.utils;

/**
 * Payment types; the name is the text sent to the server.
 */
public enum PayMentType {
    CreditCard, DebitCard, Upi, Wallet
}
