/*
 * Wraps MobilizationDepartmentActivity as an RxJava Action1 and passes every emitted message,
 * untyped, to onRoleListLoaded.
 */
package com.dallevo.wiiwork.ui.activity.personnel;

import rx.functions.Action1;

final class MobilizationDepartmentCallback implements Action1 {

  private final MobilizationDepartmentActivity activity;

  private MobilizationDepartmentCallback(MobilizationDepartmentActivity activity) {
    this.activity = activity;
  }

  /**
   * Returns the raw Action1 type, so it can subscribe to an observable of any element type.
   */
  public static Action1 create(MobilizationDepartmentActivity activity) {
    return new MobilizationDepartmentCallback(activity);
  }

  @Override
  public void call(Object message) {
    activity.onRoleListLoaded(message);
  }
}
