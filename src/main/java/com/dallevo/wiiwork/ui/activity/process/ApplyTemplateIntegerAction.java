/*
 * An Rx callback that casts each emitted value to Integer and passes it, with the bound
 * ApplyTemplateActivity, to ApplyTemplateActivity.access$7200.
 */
package com.dallevo.wiiwork.ui.activity.process;

import rx.functions.Action1;

final class ApplyTemplateIntegerAction implements Action1 {
  private final ApplyTemplateActivity activity;

  private ApplyTemplateIntegerAction(ApplyTemplateActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object p1) {
    // Anything other than an Integer fails here with ClassCastException.
    ApplyTemplateActivity.access$7200(activity, (Integer) p1);
  }

  public static Action1 create(ApplyTemplateActivity activity) {
    return new ApplyTemplateIntegerAction(activity);
  }
}
