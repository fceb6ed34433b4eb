/*
 * Passes every click on its view, together with the bound ApplyTemplateActivity and the clicked
 * view, to ApplyTemplateActivity.access$10100.
 */
package com.dallevo.wiiwork.ui.activity.process;

import android.view.View;

final class ApplyTemplateViewClickListener implements View.OnClickListener {
  private final ApplyTemplateActivity activity;

  private ApplyTemplateViewClickListener(ApplyTemplateActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(android.view.View p1) {
    ApplyTemplateActivity.access$10100(activity, p1);
  }

  /**
   * The constructor is private, so this factory is the sole way to tie a listener to an activity.
   */
  public static View.OnClickListener create(ApplyTemplateActivity activity) {
    return new ApplyTemplateViewClickListener(activity);
  }
}
