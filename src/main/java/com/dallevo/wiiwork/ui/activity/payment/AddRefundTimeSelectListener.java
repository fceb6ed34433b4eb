/*
 * Sends each date chosen in a TimePickerView, along with the picker's View argument, to
 * AddRefundActivity's static setFormattedTime.
 */
package com.dallevo.wiiwork.ui.activity.payment;

import android.view.View;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Date;

final class AddRefundTimeSelectListener implements TimePickerView.OnTimeSelectListener {
  /**
   * The class has no fields, so one shared instance can serve every picker, and getInstance always
   * returns this same object.
   */
  private static final AddRefundTimeSelectListener INSTANCE = new AddRefundTimeSelectListener();
  private AddRefundTimeSelectListener() {
  }
  @Override
  public void onTimeSelect(Date date, View v) {
    AddRefundActivity.setFormattedTime(date, v);
  }
  public static TimePickerView.OnTimeSelectListener getInstance() {
    return INSTANCE;
  }
}
