/*
 * Provides one shared TimePickerView listener that sends each picked date and its view to the
 * static ContractAddActivity.onTimeSelected.
 */
package com.dallevo.wiiwork.ui.activity.contract;

import android.view.View;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Date;

/** Stateless listener forwarding picked dates to ContractAddActivity. */
final class ContractAddTimeSelectListener implements TimePickerView.OnTimeSelectListener {
  /**
   * The class holds no state, so one instance serves every picker. The private constructor makes
   * getInstance the only way to obtain it.
   */
  private static final ContractAddTimeSelectListener INSTANCE = new ContractAddTimeSelectListener();

  private ContractAddTimeSelectListener() {}

  public static TimePickerView.OnTimeSelectListener getInstance() {
    return INSTANCE;
  }

  @Override
  public void onTimeSelect(Date date, View view) {
    ContractAddActivity.onTimeSelected(date, view);
  }
}
