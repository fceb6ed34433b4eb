/*
 * Sends each date chosen in a TimePickerView, along with the picker's View argument, to
 * EidtPaymentActivity's static setDateToView.
 */
package com.dallevo.wiiwork.ui.activity.payment;

import android.view.View;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Date;

final class EidtPaymentTimeSelectListener implements TimePickerView.OnTimeSelectListener {
  /**
   * The class has no fields, so one shared instance can serve every picker, and getInstance always
   * returns this same object.
   */
  private static final EidtPaymentTimeSelectListener INSTANCE = new EidtPaymentTimeSelectListener();
  private EidtPaymentTimeSelectListener() {
  }
  @Override
  public void onTimeSelect(Date date, View v) {
    EidtPaymentActivity.setDateToView(date, v);
  }
  public static TimePickerView.OnTimeSelectListener getInstance() {
    return INSTANCE;
  }
}
