/*
 * Forwards every click on the view it is attached to to the activity's openCopyToSelect, passing
 * the clicked view along; callers get instances through create.
 */
package com.dallevo.wiiwork.ui.activity.process;

import android.view.View;

final class ApplyTemplateActivityClickListener implements View.OnClickListener {
  /**
   * Final and set once, so each click reaches the same activity that was given at creation.
   */
  private final ApplyTemplateActivity activity;

  private ApplyTemplateActivityClickListener(ApplyTemplateActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(ApplyTemplateActivity activity) {
    return new ApplyTemplateActivityClickListener(activity);
  }

  private static View.OnClickListener newListener(ApplyTemplateActivity activity) {
    return new ApplyTemplateActivityClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.openCopyToSelect(view);
  }
}
