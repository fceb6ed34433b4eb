/*
 * Forwards every click, with the clicked view, to the submit handler of the
 * MobilizationDepartmentActivity this listener was created for.
 */
package com.dallevo.wiiwork.ui.activity.personnel;

import android.view.View;

final class MobilizationDepartmentClickListener implements View.OnClickListener {

  private final MobilizationDepartmentActivity activity;

  private MobilizationDepartmentClickListener(MobilizationDepartmentActivity activity) {
    this.activity = activity;
  }

  /**
   * Each call creates a separate listener bound to the given activity.
   */
  public static View.OnClickListener create(MobilizationDepartmentActivity activity) {
    return new MobilizationDepartmentClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onSubmitClick(view);
  }
}
