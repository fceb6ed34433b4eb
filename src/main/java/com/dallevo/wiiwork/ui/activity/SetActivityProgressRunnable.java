/*
 * Wraps a deferred call as a Runnable. Running it calls showUnbindFailure on the unbind callback,
 * passing the progress dialog captured at creation, so the call can go to any API that accepts a
 * Runnable.
 */
package com.dallevo.wiiwork.ui.activity;

import android.app.ProgressDialog;

final class SetActivityProgressRunnable implements Runnable {
  private final SetActivity.UnbindCallback listener;

  private final ProgressDialog dialog;

  private SetActivityProgressRunnable(SetActivity.UnbindCallback listener, ProgressDialog dialog) {
    this.listener = listener;
    this.dialog = dialog;
  }

  @java.lang.Override
  public void run() {
    listener.showUnbindFailure(dialog);
  }

  public static Runnable create(SetActivity.UnbindCallback listener, ProgressDialog dialog) {
    return new SetActivityProgressRunnable(listener, dialog);
  }
}
