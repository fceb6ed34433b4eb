/*
 * Binds a NoticeDetailActivity so that a long press on a BaseQuickAdapter row calls its
 * onCommentLongClick with the adapter, the row view and the position; create returns a new
 * listener for each call.
 */
package com.dallevo.wiiwork.ui.activity.notificationannouncement;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class NoticeDetailItemLongClickListener implements BaseQuickAdapter.OnItemLongClickListener {
  private final NoticeDetailActivity activity;

  private NoticeDetailItemLongClickListener(NoticeDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onItemLongClick(BaseQuickAdapter adapter, View view,
      int position) {
    // The activity's boolean goes back to the adapter unchanged, so the activity decides whether
    // the long press counts as handled.
    return activity.onCommentLongClick(adapter,view,position);
  }

  private static BaseQuickAdapter.OnItemLongClickListener createCopy(NoticeDetailActivity activity) {
    return new NoticeDetailItemLongClickListener(activity);
  }

  public static BaseQuickAdapter.OnItemLongClickListener create(NoticeDetailActivity activity) {
    return new NoticeDetailItemLongClickListener(activity);
  }
}
