/*
 * Forwards a dialog button click, with its dialog and button index, to
 * NoticeDetailActivity.onDeleteNoticeCancel, through one shared listener.
 */
package com.dallevo.wiiwork.ui.activity.notificationannouncement;

import android.content.DialogInterface;

final class NoticeDetailStaticDialogListener implements DialogInterface.OnClickListener {
  private NoticeDetailStaticDialogListener() {
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    NoticeDetailActivity.onDeleteNoticeCancel(dialog,which);
  }

  /**
   * Holds no state, so this single instance can be handed to any number of dialogs.
   */
  private static final NoticeDetailStaticDialogListener INSTANCE = new NoticeDetailStaticDialogListener();

  public static DialogInterface.OnClickListener getInstance() {
    return INSTANCE;
  }
}
