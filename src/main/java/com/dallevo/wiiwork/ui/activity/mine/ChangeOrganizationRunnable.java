/*
 * Wraps a ProgressDialog together with a ChangeOrganizationActivity$2, so the pair can be handed
 * on as a plain Runnable. Running it calls handleProgressDialog on that object with the stored
 * dialog.
 */
package com.dallevo.wiiwork.ui.activity.mine;

import android.app.ProgressDialog;

final class ChangeOrganizationRunnable implements Runnable {
  private final ChangeOrganizationActivity$2 activity;
  private final ProgressDialog dialog;

  /**
   * The constructor is private, so instances come only from the static factory methods in this
   * class.
   */
  private ChangeOrganizationRunnable(ChangeOrganizationActivity$2 activity, ProgressDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  public static Runnable create(ChangeOrganizationActivity$2 activity, ProgressDialog dialog) {
    return new ChangeOrganizationRunnable(activity, dialog);
  }

  private static Runnable createPrivate(ChangeOrganizationActivity$2 activity, ProgressDialog dialog) {
    return new ChangeOrganizationRunnable(activity, dialog);
  }

  @Override
  public void run() {
      // The dialog is passed exactly as it was given to create, including a null one.
      activity.handleProgressDialog(dialog);
  }
}
