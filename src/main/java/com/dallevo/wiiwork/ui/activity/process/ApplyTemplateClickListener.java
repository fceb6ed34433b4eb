/*
 * Sends every click on its view to ApplyTemplateActivity.addApprovalStep, passing the clicked view
 * along.
 */
package com.dallevo.wiiwork.ui.activity.process;

import android.view.View;

final class ApplyTemplateClickListener implements View.OnClickListener {
  private final ApplyTemplateActivity activity;

  private ApplyTemplateClickListener(ApplyTemplateActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(android.view.View p1) {
    activity.addApprovalStep(p1);
  }

  /**
   * The only way to build one; it returns the plain View.OnClickListener type.
   */
  public static View.OnClickListener create(ApplyTemplateActivity activity) {
    return new ApplyTemplateClickListener(activity);
  }
}
