package com.sylazo.deliverease.app.activities.main;

import android.content.Context;

/**
 * Shown when a new order or a city change is started while the cart still holds an order.
 */
public class StopOverRestriction extends OrderTimeRestriction {

    /**
     * The message is fixed; only the context varies between uses.
     */
    public StopOverRestriction(Context context) {
        super(context, "Your cart holds an order in progress. Place it or clear the cart before starting a new one.");
    }
}
