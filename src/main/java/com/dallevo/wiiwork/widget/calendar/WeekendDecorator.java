/*
 * For Saturdays and Sundays, sets a background drawable on the day view. One ColorDrawable is
 * built at construction and shared by every highlighted day. The weekday is read through a
 * Calendar field that is reused for each day checked.
 */
package com.dallevo.wiiwork.widget.calendar;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Calendar;

/**
 * Highlights Saturdays and Sundays
 */
public class WeekendDecorator implements DayViewDecorator {

    /**
     * Parsed once when the class is initialized; Color.parseColor throws IllegalArgumentException
     * on a malformed string.
     */
    private static final int highlightColor=Color.parseColor("#228BC34A");
    private final Calendar calendar = Calendar.getInstance();
    private final Drawable drawable;

    public WeekendDecorator() {
        drawable = new ColorDrawable(highlightColor);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        int dayOfWeek;
        // Writes the day into the shared calendar so DAY_OF_WEEK reflects this day rather than the
        // previous one.
        day.copyTo(calendar);
        dayOfWeek=calendar.get(Calendar.DAY_OF_WEEK);
        // Compared with the Calendar constants, so the result does not depend on the locale's
        // first day of the week.
        return dayOfWeek==Calendar.SATURDAY || dayOfWeek==Calendar.SUNDAY;
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setBackgroundDrawable(drawable);
    }
}
