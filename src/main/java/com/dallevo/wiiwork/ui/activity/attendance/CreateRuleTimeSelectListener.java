/*
 * Forwards time picker selections, both date and view, to the static
 * CreateRuleActivity.onTimeSelected; the listener keeps no state of its own.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import android.view.View;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Date;

final class CreateRuleTimeSelectListener implements TimePickerView.OnTimeSelectListener {
  private static final CreateRuleTimeSelectListener INSTANCE = new CreateRuleTimeSelectListener();

  private CreateRuleTimeSelectListener() {
  }

  @Override
  public void onTimeSelect(Date date, View view) {
    CreateRuleActivity.onTimeSelected(date, view);
  }

  /**
   * Returns the one shared instance created when the class loads; no new object is made per call.
   */
  public static TimePickerView.OnTimeSelectListener getInstance() {
    return INSTANCE;
  }
}
