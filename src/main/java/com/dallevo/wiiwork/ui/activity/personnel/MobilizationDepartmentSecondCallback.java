/*
 * A second Action1 for MobilizationDepartmentActivity, apart from the role-list callback, that
 * hands each emitted message, as a plain Object, to onTrialSettingResult.
 */
package com.dallevo.wiiwork.ui.activity.personnel;

import rx.functions.Action1;

final class MobilizationDepartmentSecondCallback implements Action1 {

  private final MobilizationDepartmentActivity activity;

  private MobilizationDepartmentSecondCallback(MobilizationDepartmentActivity activity) {
    this.activity = activity;
  }

  /**
   * This is the only entry point, because the constructor is private.
   */
  public static Action1 create(MobilizationDepartmentActivity activity) {
    return new MobilizationDepartmentSecondCallback(activity);
  }

  @Override
  public void call(Object message) {
    activity.onTrialSettingResult(message);
  }
}
