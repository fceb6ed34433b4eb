/*
 * Binds a NoticeDetailActivity so that a view click calls its onEditComment with the clicked view;
 * create returns a new listener for each call.
 */
package com.dallevo.wiiwork.ui.activity.notificationannouncement;

import android.view.View;

final class NoticeDetailViewClickListener implements View.OnClickListener {
  /**
   * Held for the listener's whole life, so the activity stays reachable while a view keeps this
   * listener.
   */
  private final NoticeDetailActivity activity;

  private NoticeDetailViewClickListener(NoticeDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onEditComment(view);
  }

  private static View.OnClickListener createCopy(NoticeDetailActivity activity) {
    return new NoticeDetailViewClickListener(activity);
  }

  public static View.OnClickListener create(NoticeDetailActivity activity) {
    return new NoticeDetailViewClickListener(activity);
  }
}
