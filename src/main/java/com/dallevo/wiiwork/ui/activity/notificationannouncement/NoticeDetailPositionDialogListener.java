/*
 * Binds a NoticeDetailActivity together with a list position, so that a dialog button click calls
 * its lambda$null$4 with that position, the dialog and the button index; create returns a new
 * listener for each call.
 */
package com.dallevo.wiiwork.ui.activity.notificationannouncement;

import android.content.DialogInterface;

final class NoticeDetailPositionDialogListener implements DialogInterface.OnClickListener {
  private final NoticeDetailActivity activity;

  /**
   * Fixed when the listener is built, so a click reports the position current at that moment even
   * if the list changes before the click.
   */
  private final int position;

  private NoticeDetailPositionDialogListener(NoticeDetailActivity activity, int position) {
    this.activity = activity;
    this.position = position;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.lambda$null$4(position, dialog, which);
  }

  private static DialogInterface.OnClickListener createCopy(NoticeDetailActivity activity, int position) {
    return new NoticeDetailPositionDialogListener(activity, position);
  }

  public static DialogInterface.OnClickListener create(NoticeDetailActivity activity, int position) {
    return new NoticeDetailPositionDialogListener(activity, position);
  }
}
