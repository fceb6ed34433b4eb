/*
 * Converts each CalendarDay into a reused Calendar to read its DAY_OF_WEEK, and checks that value
 * against the stored list. Matching days get a BitmapSpan with the stored resource id. The
 * Calendar field is overwritten on every shouldDecorate call.
 */
package com.dallevo.wiiwork.widget.calendar;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Calendar;
import java.util.List;

/**
 * Marks every day whose day of week is in the given list with an icon.
 */
public class WeekdayDecorator implements DayViewDecorator {

    private final Calendar calendar=Calendar.getInstance();
    /**
     * Compared with Calendar.DAY_OF_WEEK values such as Calendar.SUNDAY; the caller's list
     * reference is kept, not copied.
     */
    private List<Integer> weekdays;
    private int resourceId;

    public WeekdayDecorator(List<Integer> weekdays, int pResourceId) {
        this.weekdays=weekdays;
        this.resourceId=pResourceId;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        boolean havaDay=false;
        int weekday;
        // copyTo writes the day's date into the shared calendar before the weekday is read.
        day.copyTo(calendar);
        weekday=calendar.get(Calendar.DAY_OF_WEEK);
        // A linear scan that keeps going after a match; an empty list gives false, and duplicates
        // change nothing.
        for (int i=0;i<weekdays.size();i++) {
            // Each Integer is unboxed for the comparison, so a null element would throw
            // NullPointerException.
            if(weekday==weekdays.get(i)) havaDay=true;
        }
        return havaDay;
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new BitmapSpan(resourceId));
    }
}
