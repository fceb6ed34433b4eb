/*
 * Click listener that forwards every click on the view it is set on to
 * CalibrationServiceTwoActivity.onVerifyClick, passing the clicked view along.
 */
package com.dallevo.wiiwork.ui.activity.company;

import android.view.View;

final class CalibrationServiceTwoClickListener implements View.OnClickListener {
  /**
   * The activity is held for the listener's whole life, so it stays reachable while any view keeps
   * this listener.
   */
  private final CalibrationServiceTwoActivity activity;

  private CalibrationServiceTwoClickListener(CalibrationServiceTwoActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(CalibrationServiceTwoActivity activity) {
    return new CalibrationServiceTwoClickListener(activity);
  }

  private static View.OnClickListener provide(CalibrationServiceTwoActivity activity) {
    return new CalibrationServiceTwoClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onVerifyClick(view);
  }
}
