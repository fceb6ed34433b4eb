/*
 * Forwards a time-picker selection to the static OrderEditActivity.setDateText, passing the chosen
 * date and the view.
 */
package com.dallevo.wiiwork.ui.activity.order;

import android.view.View;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Date;

final class OrderEditTimeSelectListener implements TimePickerView.OnTimeSelectListener {
  /**
   * The listener is stateless and holds no activity reference, so one shared instance is reused
   * for every picker.
   */
  private final static OrderEditTimeSelectListener INSTANCE = new OrderEditTimeSelectListener();

  private OrderEditTimeSelectListener() {  }

  public static TimePickerView.OnTimeSelectListener getInstance() {    
    return INSTANCE;
  }

  @Override
  public void onTimeSelect(Date date, View v) {  
    OrderEditActivity.setDateText(date, v);
  }
}
