/*
 * An adapter child-view click listener. It passes the adapter, the clicked child view and the item
 * position, with the bound ApplyTemplateActivity, to ApplyTemplateActivity.access$10200.
 */
package com.dallevo.wiiwork.ui.activity.process;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class ApplyTemplateChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
  private final ApplyTemplateActivity activity;

  private ApplyTemplateChildClickListener(ApplyTemplateActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter p1, View p2, int p3) {
    ApplyTemplateActivity.access$10200(activity, p1, p2, p3);
  }

  /**
   * The constructor is private, so each listener comes from here, tied to one activity.
   */
  public static BaseQuickAdapter.OnItemChildClickListener create(ApplyTemplateActivity activity) {
    return new ApplyTemplateChildClickListener(activity);
  }
}
