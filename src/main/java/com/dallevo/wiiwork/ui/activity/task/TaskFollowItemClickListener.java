/*
 * Adapts BaseQuickAdapter item clicks to TaskFollowDetailActivity.onCommentClick, passing the
 * adapter, clicked view and item position through unchanged. The private constructor makes create
 * the only way to build one.
 */
package com.dallevo.wiiwork.ui.activity.task;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class TaskFollowItemClickListener implements BaseQuickAdapter.OnItemClickListener {
  private final TaskFollowDetailActivity activity;

  private TaskFollowItemClickListener(TaskFollowDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    activity.onCommentClick(adapter, view, position);
  }

  public static BaseQuickAdapter.OnItemClickListener create(TaskFollowDetailActivity activity) {
    return new TaskFollowItemClickListener(activity);
  }
}
