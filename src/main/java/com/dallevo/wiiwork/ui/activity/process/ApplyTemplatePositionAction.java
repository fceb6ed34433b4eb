/*
 * An Rx callback that casts each emitted value to Integer and passes it, with the bound
 * ApplyTemplateActivity, to ApplyTemplateActivity.access$10300.
 */
package com.dallevo.wiiwork.ui.activity.process;

import rx.functions.Action1;

final class ApplyTemplatePositionAction implements Action1 {
  private final ApplyTemplateActivity activity;

  private ApplyTemplatePositionAction(ApplyTemplateActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object p1) {
    ApplyTemplateActivity.access$10300(activity, (Integer) p1);
  }

  /**
   * The constructor is private; every instance is built here for one activity.
   */
  public static Action1 create(ApplyTemplateActivity activity) {
    return new ApplyTemplatePositionAction(activity);
  }
}
