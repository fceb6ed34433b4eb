/*
 * Time-picker callback that holds no state, so getInstance returns one shared instance. Each
 * selection passes the chosen date and view to the static PlaceOrderActivity.setDateText.
 */
package com.dallevo.wiiwork.ui.activity.order;

import android.view.View;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Date;

final class PlaceOrderTimeSelectListener implements TimePickerView.OnTimeSelectListener {
  private static final PlaceOrderTimeSelectListener INSTANCE = new PlaceOrderTimeSelectListener();

  private PlaceOrderTimeSelectListener() {
  }

  public static TimePickerView.OnTimeSelectListener getInstance() {
    return INSTANCE;
  }

  @Override
  public void onTimeSelect(Date date, View view) {
    PlaceOrderActivity.setDateText(date, view);
  }
}
