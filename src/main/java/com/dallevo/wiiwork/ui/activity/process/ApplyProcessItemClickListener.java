/*
 * An adapter item-click listener that forwards the adapter, the clicked view and the position
 * unchanged to ApplyProcessActivity.onTemplateClick.
 */
package com.dallevo.wiiwork.ui.activity.process;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class ApplyProcessItemClickListener implements BaseQuickAdapter.OnItemClickListener {
  private final ApplyProcessActivity activity;

  private ApplyProcessItemClickListener(ApplyProcessActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(BaseQuickAdapter p1, View p2, int p3) {
    activity.onTemplateClick(p1, p2, p3);
  }

  /**
   * The constructor is private; this factory binds the listener to a single activity and hides the
   * concrete class behind BaseQuickAdapter.OnItemClickListener.
   */
  public static BaseQuickAdapter.OnItemClickListener create(ApplyProcessActivity activity) {
    return new ApplyProcessItemClickListener(activity);
  }
}
