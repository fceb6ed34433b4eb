/*
 * A single shared, stateless listener that routes each date picked in a time picker, with its
 * view, to the static SetProbationActivity.setDateText.
 */
package com.dallevo.wiiwork.ui.activity.personnel;

import android.view.View;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Date;

final class SetProbationTimeSelectListener implements TimePickerView.OnTimeSelectListener {
  private static final SetProbationTimeSelectListener INSTANCE = new SetProbationTimeSelectListener();
  private SetProbationTimeSelectListener() {}
  public static TimePickerView.OnTimeSelectListener getInstance() {
    return INSTANCE;
  }
  @Override
  public void onTimeSelect(Date date, View v) {
    // No activity instance is held here, so the static method must work from the date and view
    // alone.
    SetProbationActivity.setDateText(date, v);
  }
}
