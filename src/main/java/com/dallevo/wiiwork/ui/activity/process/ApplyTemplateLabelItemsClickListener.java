/*
 * Keeps a label and a list captured at creation and, on each click, passes the label, the list and
 * the clicked view to the activity's openSingleSelect.
 */
package com.dallevo.wiiwork.ui.activity.process;

import android.view.View;

import java.util.List;

final class ApplyTemplateLabelItemsClickListener implements View.OnClickListener {
  private final ApplyTemplateActivity activity;

  private final String label;

  /**
   * Stored without copying, so the listener uses the caller's list as it stands when the click
   * happens.
   */
  private final List items;

  private ApplyTemplateLabelItemsClickListener(ApplyTemplateActivity activity, String label,
      List items) {
    this.activity = activity;
    this.label = label;
    this.items = items;
  }

  public static View.OnClickListener create(ApplyTemplateActivity activity, String label, List items) {
    return new ApplyTemplateLabelItemsClickListener(activity, label, items);
  }

  private static View.OnClickListener newListener(ApplyTemplateActivity activity, String label,
      List items) {
    return new ApplyTemplateLabelItemsClickListener(activity, label, items);
  }

  @Override
  public void onClick(View view) {
    // Label comes before items here, the reverse of the order used for openMultiSelect.
    activity.openSingleSelect(label, items, view);
  }
}
