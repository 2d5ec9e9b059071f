package com.sylazo.deliverease.app.custom.utils;

/**
 * Used on dates, times, names, phones and emails alike: a text passes when it is not blank.
 */
public class ValidationHelpers {

    public static boolean isNotBlank(String text) {
        // Null, empty and whitespace-only text all count as blank, because the text is trimmed
        // before the check.
        return text != null && !text.trim().isEmpty();
    }
}
