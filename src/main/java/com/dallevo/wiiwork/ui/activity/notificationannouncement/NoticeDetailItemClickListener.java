/*
 * Binds a NoticeDetailActivity so that a tap on a BaseQuickAdapter row calls its onCheckFileClick
 * with the adapter, the row view and the row position; create returns a new listener for each
 * call.
 */
package com.dallevo.wiiwork.ui.activity.notificationannouncement;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class NoticeDetailItemClickListener implements BaseQuickAdapter.OnItemClickListener {
  private final NoticeDetailActivity activity;

  private NoticeDetailItemClickListener(NoticeDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter,
      View view, int position) {
    // The position is the adapter's index of the tapped row and is passed on unchanged.
    activity.onCheckFileClick(adapter,view,position);
  }

  private static BaseQuickAdapter.OnItemClickListener createCopy(NoticeDetailActivity activity) {
    return new NoticeDetailItemClickListener(activity);
  }

  public static BaseQuickAdapter.OnItemClickListener create(NoticeDetailActivity activity) {
    return new NoticeDetailItemClickListener(activity);
  }
}
