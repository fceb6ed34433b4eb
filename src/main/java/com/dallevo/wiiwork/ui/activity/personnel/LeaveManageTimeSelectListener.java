/*
 * Adapts a picker's time selection to LeaveManageActivity by forwarding the chosen date and view
 * to that activity's setYearText method.
 */
package com.dallevo.wiiwork.ui.activity.personnel;

import android.view.View;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Date;

final class LeaveManageTimeSelectListener implements TimePickerView.OnTimeSelectListener {

  private final LeaveManageActivity activity;

  private LeaveManageTimeSelectListener(LeaveManageActivity activity) {
    this.activity = activity;
  }

  /**
   * This is the only way to get an instance, since the constructor is private, and each call binds
   * a new listener.
   */
  public static TimePickerView.OnTimeSelectListener create(LeaveManageActivity activity) {
    return new LeaveManageTimeSelectListener(activity);
  }

  @Override
  public void onTimeSelect(Date date, View v) {
    activity.setYearText(date, v);
  }
}
