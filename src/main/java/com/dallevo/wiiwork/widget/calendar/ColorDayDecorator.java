/*
 * Checks each calendar day against a fixed set and, for a match, adds a ColoredBitmapSpan or a
 * TextSpan carrying the stored color. The caller's collection is copied into a HashSet at
 * construction. Later changes to that collection are not seen, and lookups rely on CalendarDay
 * equality.
 */
package com.dallevo.wiiwork.widget.calendar;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Collection;
import java.util.HashSet;

/**
 * Marks the given days with an icon or, if no icon is set, with a text label.
 */
public class ColorDayDecorator implements DayViewDecorator {

    /**
     * Membership test for shouldDecorate; uses CalendarDay equals and hashCode.
     */
    private HashSet<CalendarDay> dates;
    private int color;
    /**
     * 0 when not set; decorate treats 0 as "no icon".
     */
    private int resourceId;
    private String text;

    /**
     * Neither resourceId nor text is set by this constructor, so decorate adds no span for these
     * days.
     */
    public ColorDayDecorator(int pColor, Collection<CalendarDay> dates) {
        this.color=pColor;
        this.dates = new HashSet<>(dates);
    }

    public ColorDayDecorator(int pColor, int pResourceId, Collection<CalendarDay> dates) {
        this.color=pColor;
        this.resourceId=pResourceId;
        this.dates = new HashSet<>(dates);
    }

    public ColorDayDecorator(int pColor,String pText, Collection<CalendarDay> dates) {
        this.color=pColor;
        this.text=pText;
        this.dates = new HashSet<>(dates);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return dates.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        // The icon wins when resourceId is nonzero; each constructor sets at most one of
        // resourceId and text.
        if(resourceId!=0)
        view.addSpan(new ColoredBitmapSpan(this.color,resourceId));
        else if(text!=null)
            view.addSpan(new TextSpan(this.color,text));
    }
}
