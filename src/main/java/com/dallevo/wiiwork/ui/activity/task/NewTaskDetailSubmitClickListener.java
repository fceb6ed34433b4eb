/*
 * Holds a NewTaskDetailActivity and an EditReasonDialog; on click it calls onDialogSubmitCLick
 * with both the dialog and the clicked view, so the handler knows which dialog's submit was
 * pressed.
 */
package com.dallevo.wiiwork.ui.activity.task;

import com.dallevo.wiiwork.widget.dialog.EditReasonDialog;

final class NewTaskDetailSubmitClickListener implements android.view.View.OnClickListener {
  private final NewTaskDetailActivity target;

  private final EditReasonDialog dialog;

  private NewTaskDetailSubmitClickListener(NewTaskDetailActivity target,
      EditReasonDialog dialog) {
    this.target = target;
    this.dialog = dialog;
  }

  @Override
  public void onClick(android.view.View view) {
    target.onDialogSubmitCLick(dialog, view);
  }

  public static android.view.View.OnClickListener create(NewTaskDetailActivity target,
      EditReasonDialog dialog) {
    return new NewTaskDetailSubmitClickListener(target, dialog);
  }
}
