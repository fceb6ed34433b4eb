/*
 * Receives the date chosen in the picker and the view tied to it, and passes both to
 * onEndTimePicked on the captured activity; PlanOneTimeSelectListener routes the same callback to
 * onStartTimePicked instead.
 */
package com.dallevo.wiiwork.ui.activity.newplan;

import android.view.View;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Date;

final class PlanOneDateSelectListener implements TimePickerView.OnTimeSelectListener {

    private final CreatPlanOneActivity activity;

    private PlanOneDateSelectListener(CreatPlanOneActivity activity) {
        this.activity = activity;
    }

    public static TimePickerView.OnTimeSelectListener create(CreatPlanOneActivity activity) {
        return new PlanOneDateSelectListener(activity);
    }

    @Override
    public void onTimeSelect(Date date, View view) {
        activity.onEndTimePicked(date, view);
    }
}
