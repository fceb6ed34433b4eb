/*
 * Renders one chosen day in bold text at 1.2 times its size. The chosen day starts as today and is
 * replaced by setSelectedDate. This class does not itself trigger a redraw when the day changes.
 */
package com.dallevo.wiiwork.widget.calendar;

import android.graphics.Typeface;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Date;

public class SelectedDayDecorator implements DayViewDecorator {

    /**
     * Set to the current day at construction time, not at drawing time.
     */
    private CalendarDay selectedDay= CalendarDay.today();

    public SelectedDayDecorator() {
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // The null check keeps a missing selection from matching any day.
        return selectedDay!=null && day.equals(selectedDay);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new StyleSpan(Typeface.BOLD));
        // Relative scaling, e.g. 14 sp text becomes 16.8 sp.
        view.addSpan(new RelativeSizeSpan(1.2f));
    }

    public void setSelectedDate(Date date){
        // Only replaces the stored day; days already drawn keep their spans until decorators are
        // evaluated again.
        selectedDay= CalendarDay.from(date);
    }
}
