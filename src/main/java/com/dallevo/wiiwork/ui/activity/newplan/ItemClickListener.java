/*
 * Forwards whole-row taps from a BaseQuickAdapter list to NewPlanDetailActivity.onCommentClick,
 * passing the adapter, the tapped view and the row position unchanged.
 */
package com.dallevo.wiiwork.ui.activity.newplan;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class ItemClickListener implements BaseQuickAdapter.OnItemClickListener {
  /**
   * The reference is strong, so the activity stays reachable for as long as the adapter keeps this
   * listener.
   */
  private final NewPlanDetailActivity activity;

  private ItemClickListener(NewPlanDetailActivity activity) {
    this.activity = activity;
  }

  public static BaseQuickAdapter.OnItemClickListener of(NewPlanDetailActivity activity) {
    return new ItemClickListener(activity);
  }

  private static BaseQuickAdapter.OnItemClickListener create(NewPlanDetailActivity activity) {
    return new ItemClickListener(activity);
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    activity.onCommentClick(adapter, view, position);
  }
}
