/*
 * Routes time-picker selections to the static CreateDailyTasksActivity.setDateText, passing along
 * the picked date and the view the picker reports. It holds no state, so create always returns one
 * shared instance.
 */
package com.dallevo.wiiwork.ui.activity.task;

import android.view.View;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Date;

final class DailyTaskTimeSelectListener implements TimePickerView.OnTimeSelectListener {
  private static final DailyTaskTimeSelectListener INSTANCE = new DailyTaskTimeSelectListener();

  private DailyTaskTimeSelectListener() {
  }

  @Override
  public void onTimeSelect(Date date, View view) {
    CreateDailyTasksActivity.setDateText(date, view);
  }

  public static TimePickerView.OnTimeSelectListener create() {
    return INSTANCE;
  }
}
