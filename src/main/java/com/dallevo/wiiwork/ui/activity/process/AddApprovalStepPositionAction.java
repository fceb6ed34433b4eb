/*
 * An Rx callback bound to one AddApprovalStepActivity. It casts each emitted value to Integer and
 * passes it to AddApprovalStepActivity.access$5700.
 */
package com.dallevo.wiiwork.ui.activity.process;

import rx.functions.Action1;

final class AddApprovalStepPositionAction implements Action1 {
  private final AddApprovalStepActivity activity;

  private AddApprovalStepPositionAction(AddApprovalStepActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object p1) {
    // A value that is not an Integer throws ClassCastException here, before the activity is
    // reached.
    AddApprovalStepActivity.access$5700(activity, (Integer) p1);
  }

  public static Action1 create(AddApprovalStepActivity activity) {
    return new AddApprovalStepPositionAction(activity);
  }
}
