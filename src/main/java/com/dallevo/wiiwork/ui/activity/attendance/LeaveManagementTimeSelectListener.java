/*
 * Adapts a TimePickerView.OnTimeSelectListener so that each picked Date, together with the view
 * the picker reports, goes straight to LeaveManagementActivity.onTimeSelected; the private
 * constructor leaves create() as the only way to build one.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import android.view.View;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Date;

final class LeaveManagementTimeSelectListener implements TimePickerView.OnTimeSelectListener {
  private final LeaveManagementActivity activity;

  private LeaveManagementTimeSelectListener(LeaveManagementActivity activity) {
    this.activity = activity;
  }

  public static TimePickerView.OnTimeSelectListener create(LeaveManagementActivity activity) {  
      return new LeaveManagementTimeSelectListener(activity);
  }

  @Override
  public void onTimeSelect(Date date, View v) {  
     activity.onTimeSelected(date, v);
  }
}
