/*
 * Binds a NoticeDetailActivity so that a view click calls its onCommentClick with the clicked
 * view; each create call returns a new listener for the given activity.
 */
package com.dallevo.wiiwork.ui.activity.notificationannouncement;

import android.view.View;

final class NoticeDetailClickListener implements View.OnClickListener {
  /**
   * Held for the listener's whole life, so the activity stays reachable while a view keeps this
   * listener.
   */
  private final NoticeDetailActivity activity;

  private NoticeDetailClickListener(NoticeDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onCommentClick(view);
  }

  private static View.OnClickListener createCopy(NoticeDetailActivity activity) {
    return new NoticeDetailClickListener(activity);
  }

  public static View.OnClickListener create(NoticeDetailActivity activity) {
    return new NoticeDetailClickListener(activity);
  }
}
