/*
 * A stateless time picker listener with one shared instance, which forwards each chosen date and
 * view to the static SelfDepartureActivity.setDateText.
 */
package com.dallevo.wiiwork.ui.activity.personnel;

import android.view.View;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Date;

final class SelfDepartureTimeSelectListener implements TimePickerView.OnTimeSelectListener {
  /**
   * It is created once at class initialization, and every getInstance call returns this same
   * object.
   */
  private static final SelfDepartureTimeSelectListener INSTANCE = new SelfDepartureTimeSelectListener();
  private SelfDepartureTimeSelectListener() {}
  public static TimePickerView.OnTimeSelectListener getInstance() {
    return INSTANCE;
  }
  @Override
  public void onTimeSelect(Date date, View v) {
    SelfDepartureActivity.setDateText(date, v);
  }
}
