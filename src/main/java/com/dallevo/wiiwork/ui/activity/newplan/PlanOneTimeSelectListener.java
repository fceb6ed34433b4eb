/*
 * Receives the date chosen in the picker and its view, and passes both to onStartTimePicked on the
 * captured activity; PlanOneDateSelectListener sends the same callback to onEndTimePicked instead.
 */
package com.dallevo.wiiwork.ui.activity.newplan;

import android.view.View;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Date;

final class PlanOneTimeSelectListener implements TimePickerView.OnTimeSelectListener {

    private final CreatPlanOneActivity activity;

    private PlanOneTimeSelectListener(CreatPlanOneActivity activity) {
        this.activity = activity;
    }

    public static TimePickerView.OnTimeSelectListener create(CreatPlanOneActivity activity) {
        return new PlanOneTimeSelectListener(activity);
    }

    @Override
    public void onTimeSelect(Date date, View view) {
        activity.onStartTimePicked(date, view);
    }
}
