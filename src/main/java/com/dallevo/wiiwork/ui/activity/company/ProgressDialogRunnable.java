/*
 * Packages one call to the owner's showUnbindError, with a given progress dialog, as a Runnable,
 * so the call happens only when run is invoked and not when create builds the object.
 */
package com.dallevo.wiiwork.ui.activity.company;

import android.app.ProgressDialog;

final class ProgressDialogRunnable implements Runnable {
  private final SecurityVerificationActivity$6 owner;

  private final ProgressDialog dialog;

  private ProgressDialogRunnable(SecurityVerificationActivity$6 owner, ProgressDialog dialog) {
    this.owner = owner;
    this.dialog = dialog;
  }

  public static Runnable create(SecurityVerificationActivity$6 owner, ProgressDialog dialog) {
    return new ProgressDialogRunnable(owner, dialog);
  }

  @Override
  public void run() {
    this.owner.showUnbindError(dialog);
  }
}
