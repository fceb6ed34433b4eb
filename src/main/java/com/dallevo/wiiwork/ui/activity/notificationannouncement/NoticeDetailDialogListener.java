/*
 * Binds a NoticeDetailActivity so that a dialog button click calls its onDeleteNoticeConfirmed
 * with the dialog and button index; create returns a new listener for each call.
 */
package com.dallevo.wiiwork.ui.activity.notificationannouncement;

import android.content.DialogInterface;

final class NoticeDetailDialogListener implements DialogInterface.OnClickListener {
  /**
   * Held for the listener's whole life, so the activity stays reachable while the dialog keeps
   * this listener.
   */
  private final NoticeDetailActivity activity;

  private NoticeDetailDialogListener(NoticeDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.onDeleteNoticeConfirmed(dialog,which);
  }

  private static DialogInterface.OnClickListener createCopy(NoticeDetailActivity activity) {
    return new NoticeDetailDialogListener(activity);
  }

  public static DialogInterface.OnClickListener create(NoticeDetailActivity activity) {
    return new NoticeDetailDialogListener(activity);
  }
}
