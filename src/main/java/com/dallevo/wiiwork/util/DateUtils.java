/*
 * Thin wrappers over SimpleDateFormat with the China locale. Each call builds a new formatter, so
 * no formatter state is shared between calls or threads.
 */
package com.dallevo.wiiwork.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats and parses dates with a SimpleDateFormat pattern.
 */
public class DateUtils {

    private DateUtils() {
    }

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String format(long millis, String pattern) {
        return format(new Date(millis), pattern);
    }

    /** The date in pattern, or null when the text does not parse. */
    public static Date parseDate(String text, String pattern) {
        if (text == null) {
            return null;
        }
        try {
            // The parse is lenient by default, so out-of-range fields roll over: month 13 moves
            // into the next year, and text after a full match is ignored.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
