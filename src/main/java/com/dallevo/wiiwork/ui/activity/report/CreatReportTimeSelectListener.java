/*
 * Adapts the time picker's selection callback to CreatReportActivity. Each picked date and the
 * view that opened the picker go straight to setStartTime, with no check or conversion here.
 */
package com.dallevo.wiiwork.ui.activity.report;

import android.view.View;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Date;

final class CreatReportTimeSelectListener implements TimePickerView.OnTimeSelectListener {
    /**
     * Held as a strong reference, so the activity stays reachable for as long as the picker keeps
     * this listener.
     */
    private final CreatReportActivity activity;

    private CreatReportTimeSelectListener(CreatReportActivity activity) {
        this.activity = activity;
    }

    public static TimePickerView.OnTimeSelectListener create(CreatReportActivity activity) {
        return new CreatReportTimeSelectListener(activity);
    }

    @Override
    public void onTimeSelect(Date date, View view) {
        this.activity.setStartTime(date, view);
    }
}
