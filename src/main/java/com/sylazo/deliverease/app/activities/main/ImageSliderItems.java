package com.sylazo.deliverease.app.activities.main;

/**
 * One page of the offers slider (only a type argument of an unused list).
 */
public class ImageSliderItems {
}
