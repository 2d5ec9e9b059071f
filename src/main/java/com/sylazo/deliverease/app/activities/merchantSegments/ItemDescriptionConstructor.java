package com.sylazo.deliverease.app.activities.merchantSegments;

/**
 * A row of ItemDescripionAdapter (only a type argument of unused lists).
 */
public class ItemDescriptionConstructor {
}
