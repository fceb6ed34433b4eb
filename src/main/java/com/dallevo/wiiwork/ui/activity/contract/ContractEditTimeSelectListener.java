/*
 * Stateless singleton time-picker callback that forwards the chosen date and the view to the
 * static ContractEditActivity.setDateText, so one shared instance can serve any picker.
 */
package com.dallevo.wiiwork.ui.activity.contract;

import android.view.View;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Date;

final class ContractEditTimeSelectListener implements TimePickerView.OnTimeSelectListener {
  private static final ContractEditTimeSelectListener INSTANCE = new ContractEditTimeSelectListener();

  private ContractEditTimeSelectListener() {}

  public static TimePickerView.OnTimeSelectListener getInstance() {
    return INSTANCE;
  }

  @Override public void onTimeSelect(Date date, View v) {
    ContractEditActivity.setDateText(date, v);
  }
}
