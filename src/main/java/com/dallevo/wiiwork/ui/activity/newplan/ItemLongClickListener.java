/*
 * Routes long presses on list rows to NewPlanDetailActivity.onCommentLongClick and returns that
 * method's boolean unchanged.
 */
package com.dallevo.wiiwork.ui.activity.newplan;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class ItemLongClickListener implements BaseQuickAdapter.OnItemLongClickListener {
  private final NewPlanDetailActivity activity;

  private ItemLongClickListener(NewPlanDetailActivity activity) {
    this.activity = activity;
  }

  public static BaseQuickAdapter.OnItemLongClickListener of(NewPlanDetailActivity activity) {
    return new ItemLongClickListener(activity);
  }

  private static BaseQuickAdapter.OnItemLongClickListener create(NewPlanDetailActivity activity) {
    return new ItemLongClickListener(activity);
  }

  @Override
  public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
    // The result is handed back to the adapter as the long-click result, so true marks the press
    // as consumed.
    return activity.onCommentLongClick(adapter, view, position);
  }
}
