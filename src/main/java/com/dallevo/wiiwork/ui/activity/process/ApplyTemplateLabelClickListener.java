/*
 * Binds one label at creation and, on each click, asks the activity to run locateAnyLocation with
 * that label and the clicked view.
 */
package com.dallevo.wiiwork.ui.activity.process;

import android.view.View;

final class ApplyTemplateLabelClickListener implements View.OnClickListener {
  private final ApplyTemplateActivity activity;

  private final String label;

  private ApplyTemplateLabelClickListener(ApplyTemplateActivity activity, String label) {
    this.activity = activity;
    this.label = label;
  }

  public static View.OnClickListener create(ApplyTemplateActivity activity, String label) {
    return new ApplyTemplateLabelClickListener(activity, label);
  }

  /**
   * Builds a listener just as create does, returning a new instance on each call.
   */
  private static View.OnClickListener newListener(ApplyTemplateActivity activity, String label) {
    return new ApplyTemplateLabelClickListener(activity, label);
  }

  @Override
  public void onClick(View view) {
    // The label is final, so every click on this listener passes the same text.
    activity.locateAnyLocation(label, view);
  }
}
