/*
 * A click listener that carries a fixed label. Each click passes the bound ApplyTemplateActivity,
 * that label and the clicked view to ApplyTemplateActivity.access$10900.
 */
package com.dallevo.wiiwork.ui.activity.process;

import android.view.View;

final class ApplyTemplateLabeledClickListener implements View.OnClickListener {
  private final ApplyTemplateActivity activity;

  /**
   * Set once at creation and never changed, so each distinct label needs its own listener
   * instance.
   */
  private final String label;

  private ApplyTemplateLabeledClickListener(ApplyTemplateActivity activity, String label) {
    this.activity = activity;
    this.label = label;
  }

  @Override
  public void onClick(android.view.View p1) {
    ApplyTemplateActivity.access$10900(activity, label, p1);
  }

  /**
   * The label is taken as given; it is stored as the same reference and sent with every later
   * click.
   */
  public static View.OnClickListener create(ApplyTemplateActivity activity, String label) {
    return new ApplyTemplateLabeledClickListener(activity, label);
  }
}
