/*
 * Forwards each click on its view, with the bound ApplyTemplateActivity and the clicked view, to
 * ApplyTemplateActivity.access$10800.
 */
package com.dallevo.wiiwork.ui.activity.process;

import android.view.View;

final class ApplyTemplateRefreshClickListener implements View.OnClickListener {
  private final ApplyTemplateActivity activity;

  private ApplyTemplateRefreshClickListener(ApplyTemplateActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(android.view.View p1) {
    ApplyTemplateActivity.access$10800(activity, p1);
  }

  /**
   * The only way to build one; callers see just the View.OnClickListener interface.
   */
  public static View.OnClickListener create(ApplyTemplateActivity activity) {
    return new ApplyTemplateRefreshClickListener(activity);
  }
}
