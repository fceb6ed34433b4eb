/*
 * A child-view click listener that forwards the adapter, the clicked child view and the item
 * position unchanged to ApplyTemplateActivity.onStepChildClick.
 */
package com.dallevo.wiiwork.ui.activity.process;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class ApplyTemplateItemClickListener2 implements BaseQuickAdapter.OnItemChildClickListener {
  private final ApplyTemplateActivity activity;

  private ApplyTemplateItemClickListener2(ApplyTemplateActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter p1, View p2, int p3) {
    activity.onStepChildClick(p1, p2, p3);
  }

  /**
   * Returns the OnItemChildClickListener type, bound to a single activity. The constructor is
   * private, so this is the only entry point.
   */
  public static BaseQuickAdapter.OnItemChildClickListener create(ApplyTemplateActivity activity) {
    return new ApplyTemplateItemClickListener2(activity);
  }
}
