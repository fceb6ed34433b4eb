/*
 * Holds a list and a label fixed at creation and, on each click, passes them with the clicked view
 * to the activity's openMultiSelect.
 */
package com.dallevo.wiiwork.ui.activity.process;

import android.view.View;

import java.util.List;

final class ApplyTemplateItemsLabelClickListener implements View.OnClickListener {
  private final ApplyTemplateActivity activity;

  /**
   * The list is stored as given rather than copied, so changes the caller makes to it later are
   * what openMultiSelect sees at click time.
   */
  private final List items;

  private final String label;

  private ApplyTemplateItemsLabelClickListener(ApplyTemplateActivity activity, List items,
      String label) {
    this.activity = activity;
    this.items = items;
    this.label = label;
  }

  public static View.OnClickListener create(ApplyTemplateActivity activity, List items,
      String label) {
    return new ApplyTemplateItemsLabelClickListener(activity, items, label);
  }

  private static View.OnClickListener newListener(ApplyTemplateActivity activity, List items,
      String label) {
    return new ApplyTemplateItemsLabelClickListener(activity, items, label);
  }

  @Override
  public void onClick(View view) {
    // Arguments go items, label, view, the reverse of the label-first order used with
    // openSingleSelect.
    activity.openMultiSelect(items, label, view);
  }
}
