/*
 * An adapter item-click listener that passes the adapter, the clicked view and the position
 * unchanged to ApplyProcessActivity.onRuleClick.
 */
package com.dallevo.wiiwork.ui.activity.process;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class ApplyProcessAdapterClickListener implements BaseQuickAdapter.OnItemClickListener {
  private final ApplyProcessActivity activity;

  private ApplyProcessAdapterClickListener(ApplyProcessActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(BaseQuickAdapter p1, View p2, int p3) {
    activity.onRuleClick(p1, p2, p3);
  }

  /**
   * Returns only the OnItemClickListener type. A separate listener sends clicks to onTemplateClick
   * instead, so the activity can handle two lists differently.
   */
  public static BaseQuickAdapter.OnItemClickListener create(ApplyProcessActivity activity) {
    return new ApplyProcessAdapterClickListener(activity);
  }
}
