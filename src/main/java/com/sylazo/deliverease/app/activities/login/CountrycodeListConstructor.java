package com.sylazo.deliverease.app.activities.login;

/**
 * A row of CountryCodesSelectionAdapter (only the type of an unused field).
 */
public class CountrycodeListConstructor {
}
