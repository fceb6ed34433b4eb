/*
 * An Rx callback that casts each emitted value to Integer and passes it, with the bound
 * AddApprovalStepActivity, to AddApprovalStepActivity.access$7100.
 */
package com.dallevo.wiiwork.ui.activity.process;

import rx.functions.Action1;

final class AddApprovalStepStatusAction implements Action1 {
  private final AddApprovalStepActivity activity;

  private AddApprovalStepStatusAction(AddApprovalStepActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object p1) {
    AddApprovalStepActivity.access$7100(activity, (Integer) p1);
  }

  /**
   * The constructor is private, so every instance comes from here and is tied to one activity.
   */
  public static Action1 create(AddApprovalStepActivity activity) {
    return new AddApprovalStepStatusAction(activity);
  }
}
