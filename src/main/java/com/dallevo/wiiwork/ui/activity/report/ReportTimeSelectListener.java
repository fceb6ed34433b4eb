/*
 * Passes a time picker's chosen date and the view given with it straight to
 * CreatReportActivity.setStartTime; instances come only from the static create factory.
 */
package com.dallevo.wiiwork.ui.activity.report;

import android.view.View;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Date;

final class ReportTimeSelectListener implements TimePickerView.OnTimeSelectListener {
  private final CreatReportActivity activity;
  private ReportTimeSelectListener(CreatReportActivity activity) {
    this.activity = activity;
  }

  public static TimePickerView.OnTimeSelectListener create(CreatReportActivity activity) {
    return new ReportTimeSelectListener(activity);
  }

  @Override
  public void onTimeSelect(Date date, View v) {
    activity.setStartTime(date, v);
  }
}
