/*
 * Forwards time picker selections, date and view, to the static
 * NewAttendanceRankingActivity.onTimeSelected; the listener carries no state.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import android.view.View;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Date;

final class RankingTimeSelectListener implements TimePickerView.OnTimeSelectListener {
  private static final RankingTimeSelectListener INSTANCE = new RankingTimeSelectListener();

  private RankingTimeSelectListener() {
  }

  @Override
  public void onTimeSelect(Date date, View view) {
    NewAttendanceRankingActivity.onTimeSelected(date, view);
  }

  /**
   * Returns the single instance built at class load; the same object comes back on every call.
   */
  public static TimePickerView.OnTimeSelectListener getInstance() {
    return INSTANCE;
  }
}
