/*
 * An Rx callback that casts each emitted value to Integer and passes it, with the bound
 * ApplyTemplateActivity, to ApplyTemplateActivity.access$10600.
 */
package com.dallevo.wiiwork.ui.activity.process;

import rx.functions.Action1;

final class ApplyTemplateCountAction implements Action1 {
  private final ApplyTemplateActivity activity;

  private ApplyTemplateCountAction(ApplyTemplateActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object p1) {
    // A non-Integer emission throws ClassCastException at this cast.
    ApplyTemplateActivity.access$10600(activity, (Integer) p1);
  }

  public static Action1 create(ApplyTemplateActivity activity) {
    return new ApplyTemplateCountAction(activity);
  }
}
