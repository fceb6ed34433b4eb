/*
 * Forwards each date chosen in a time picker, with the view the picker passes along, to
 * onDateSelected on the MobilizationPersonnelRecordActivity given at creation.
 */
package com.dallevo.wiiwork.ui.activity.personnel;

import android.view.View;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Date;

final class MobilizationPersonnelRecordTimeSelectListener implements TimePickerView.OnTimeSelectListener {

  /**
   * This strong reference keeps the activity reachable for as long as the picker keeps this
   * listener.
   */
  private final MobilizationPersonnelRecordActivity activity;

  private MobilizationPersonnelRecordTimeSelectListener(MobilizationPersonnelRecordActivity activity) {
    this.activity = activity;
  }

  public static TimePickerView.OnTimeSelectListener create(MobilizationPersonnelRecordActivity activity) {
    return new MobilizationPersonnelRecordTimeSelectListener(activity);
  }

  @Override
  public void onTimeSelect(Date date, View v) {
    activity.onDateSelected(date, v);
  }
}
