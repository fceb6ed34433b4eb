/*
 * Adapts PersonalInformationActivity.setDateText to the pickerview library's
 * TimePickerView.OnTimeSelectListener. create wraps the activity, and each selection is forwarded
 * to it.
 */
package com.dallevo.wiiwork.ui.activity.mine;

import android.view.View;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Date;

final class PersonalInformationTimeSelectListener implements TimePickerView.OnTimeSelectListener {
  private final PersonalInformationActivity activity;

  private PersonalInformationTimeSelectListener(PersonalInformationActivity activity) {
    this.activity = activity;
  }

  public static TimePickerView.OnTimeSelectListener create(PersonalInformationActivity activity) {
    return new PersonalInformationTimeSelectListener(activity);
  }

  private static TimePickerView.OnTimeSelectListener createPrivate(PersonalInformationActivity activity) {
    return new PersonalInformationTimeSelectListener(activity);
  }

  @Override
  public void onTimeSelect(Date date, View view) {
      // Both the chosen date and the view are passed on unchanged, so any choice of which field to
      // fill is made inside setDateText.
      activity.setDateText(date, view);
  }
}
