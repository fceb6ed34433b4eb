/*
 * Binds one EditReasonDialog to a NewTaskDetailActivity for a single button: a click calls
 * onPauseConfirm with the captured dialog and the clicked view, so the activity acts on that same
 * dialog instance.
 */
package com.dallevo.wiiwork.ui.activity.task;

import com.dallevo.wiiwork.widget.dialog.EditReasonDialog;

final class NewTaskDetailDialogClickListener implements android.view.View.OnClickListener {
  private final NewTaskDetailActivity target;

  private final EditReasonDialog dialog;

  private NewTaskDetailDialogClickListener(NewTaskDetailActivity target,
      EditReasonDialog dialog) {
    this.target = target;
    this.dialog = dialog;
  }

  @Override
  public void onClick(android.view.View view) {
    target.onPauseConfirm(dialog, view);
  }

  public static android.view.View.OnClickListener create(NewTaskDetailActivity target,
      EditReasonDialog dialog) {
    return new NewTaskDetailDialogClickListener(target, dialog);
  }
}
