/*
 * Provides a helper that cuts a time in milliseconds down to the start of its day.
 */
package com.dallevo.wiiwork.utils;

import java.util.Calendar;

/** Calendar helpers for the earlier screens. */
public class CalendarUtils {

    /** The day of the given time (milliseconds) with hour, minute, second and millisecond set to zero. */
    public static Calendar zeroFromHour(long millis) {
        // Calendar.getInstance uses the default time zone, so the day start is local midnight.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        // HOUR_OF_DAY rather than HOUR, so an afternoon time is also reset to midnight and not to
        // noon.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal;
    }
}
