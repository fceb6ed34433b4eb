/*
 * Highlights every day in a fixed set by adding a CircleSpan of radius 90 in the given color. The
 * dates are copied into a HashSet at construction, so membership uses CalendarDay equality and
 * ignores later edits to the caller's collection.
 */
package com.dallevo.wiiwork.widget.calendar;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Collection;
import java.util.HashSet;

public class HighlightDayDecorator implements DayViewDecorator {

    private HashSet<CalendarDay> dates;
    private int color;

    public HighlightDayDecorator(int color, Collection<CalendarDay> dates) {
        this.color = color;
        this.dates = new HashSet<>(dates);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return dates.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        // A new span is created on each decorate call; with color 0, CircleSpan keeps the paint's
        // current color.
        view.addSpan(new CircleSpan(90f,this.color));
    }
}
