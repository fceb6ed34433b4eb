/*
 * Decides whether search text is all digits and so may be a phone number.
 */
package com.dallevo.wiiwork.util;

/**
 * Tells whether a search text is a (part of a) phone number.
 */
public class PhoneValidator {

    private PhoneValidator() {
    }

    /** True for a non-empty text of digits only. */
    public static boolean isNumber(String text) {
        // String.matches needs the whole text to match, so "" and "13a" are false.
        return text != null && text.matches("\\d+");
    }
}
