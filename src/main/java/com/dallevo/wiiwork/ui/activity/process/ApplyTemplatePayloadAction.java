/*
 * An Rx callback that pairs a payload fixed at creation with each emitted value. It casts that
 * value to Integer and passes both, with the bound ApplyTemplateActivity, to
 * ApplyTemplateActivity.access$7400.
 */
package com.dallevo.wiiwork.ui.activity.process;

import rx.functions.Action1;

final class ApplyTemplatePayloadAction implements Action1 {
  private final ApplyTemplateActivity activity;

  /**
   * Captured once in create and reused unchanged for every emission this callback receives.
   */
  private final Object payload;

  private ApplyTemplatePayloadAction(ApplyTemplateActivity activity, Object payload) {
    this.activity = activity;
    this.payload = payload;
  }

  @Override
  public void call(Object p1) {
    ApplyTemplateActivity.access$7400(activity, payload, (Integer) p1);
  }

  public static Action1 create(ApplyTemplateActivity activity, Object payload) {
    return new ApplyTemplatePayloadAction(activity, payload);
  }
}
