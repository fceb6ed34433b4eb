/*
 * Gives every calendar day the same selection drawable, loaded once from R.drawable.icon_002 when
 * constructed. Because shouldDecorate returns true unconditionally, decorate runs for each day
 * shown. All of those days share the single Drawable instance.
 */
package com.dallevo.wiiwork.widget.calendar;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.dallevo.wiiwork.R;

public class IconDecorator implements DayViewDecorator {

    private final Drawable drawable;

    public IconDecorator(Activity context) {
        // Resolved through the Activity's resources, without a theme argument.
        drawable=context.getResources().getDrawable(R.drawable.icon_002);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return true;
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setSelectionDrawable(drawable);
    }
}
