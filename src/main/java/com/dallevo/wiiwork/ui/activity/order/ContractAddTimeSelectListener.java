/*
 * Forwards a time-picker selection to the static OrderContractAddActivity.setDateText, passing the
 * chosen date and the view.
 */
package com.dallevo.wiiwork.ui.activity.order;

import android.view.View;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Date;

final class ContractAddTimeSelectListener implements TimePickerView.OnTimeSelectListener {
  /**
   * The listener holds no state and no activity reference, so one shared instance serves every
   * picker.
   */
  private final static ContractAddTimeSelectListener INSTANCE = new ContractAddTimeSelectListener();

  private ContractAddTimeSelectListener() {  }

  public static TimePickerView.OnTimeSelectListener getInstance() {    
    return INSTANCE;
  }

  @Override
  public void onTimeSelect(Date date, View v) {  
    OrderContractAddActivity.setDateText(date, v);
  }
}
