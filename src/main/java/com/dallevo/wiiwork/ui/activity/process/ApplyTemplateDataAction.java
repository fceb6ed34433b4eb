/*
 * An Rx callback that forwards each emitted value, uncast, with the bound ApplyTemplateActivity to
 * ApplyTemplateActivity.access$7300.
 */
package com.dallevo.wiiwork.ui.activity.process;

import rx.functions.Action1;

final class ApplyTemplateDataAction implements Action1 {
  private final ApplyTemplateActivity activity;

  private ApplyTemplateDataAction(ApplyTemplateActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object p1) {
    ApplyTemplateActivity.access$7300(activity, p1);
  }

  /**
   * Binds the callback to one activity; the constructor is private.
   */
  public static Action1 create(ApplyTemplateActivity activity) {
    return new ApplyTemplateDataAction(activity);
  }
}
