/*
 * Passes each click on the view it is attached to straight to AddApprovalStepActivity.onNameClick,
 * along with the clicked view.
 */
package com.dallevo.wiiwork.ui.activity.process;

import android.view.View;

final class AddApprovalStepClickListener implements View.OnClickListener {
  private final AddApprovalStepActivity activity;

  private AddApprovalStepClickListener(AddApprovalStepActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(android.view.View p1) {
    activity.onNameClick(p1);
  }

  /**
   * The constructor is private, so this is the only way to build one, and callers only ever see
   * the View.OnClickListener type.
   */
  public static View.OnClickListener create(AddApprovalStepActivity activity) {
    return new AddApprovalStepClickListener(activity);
  }
}
