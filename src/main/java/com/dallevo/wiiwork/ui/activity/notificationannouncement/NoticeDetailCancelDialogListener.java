/*
 * Forwards a dialog button click, with its dialog and button index, to
 * NoticeDetailActivity.onDeleteCommentCancel, through one shared listener.
 */
package com.dallevo.wiiwork.ui.activity.notificationannouncement;

import android.content.DialogInterface;

final class NoticeDetailCancelDialogListener implements DialogInterface.OnClickListener {
  private NoticeDetailCancelDialogListener() {
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    NoticeDetailActivity.onDeleteCommentCancel(dialog,which);
  }

  /**
   * Holds no state, so this single instance can be handed to any number of dialogs.
   */
  private static final NoticeDetailCancelDialogListener INSTANCE = new NoticeDetailCancelDialogListener();

  public static DialogInterface.OnClickListener getInstance() {
    return INSTANCE;
  }
}
