/*
 * Pairs a NewTaskDetailActivity with an EditReasonDialog, so that a click on the bound view calls
 * onRetractConfirm with that dialog and the view. Each listener stays tied to the dialog passed to
 * create.
 */
package com.dallevo.wiiwork.ui.activity.task;

import com.dallevo.wiiwork.widget.dialog.EditReasonDialog;

final class NewTaskDetailOptionClickListener implements android.view.View.OnClickListener {
  private final NewTaskDetailActivity target;

  private final EditReasonDialog dialog;

  private NewTaskDetailOptionClickListener(NewTaskDetailActivity target,
      EditReasonDialog dialog) {
    this.target = target;
    this.dialog = dialog;
  }

  @Override
  public void onClick(android.view.View view) {
    target.onRetractConfirm(dialog, view);
  }

  public static android.view.View.OnClickListener create(NewTaskDetailActivity target,
      EditReasonDialog dialog) {
    return new NewTaskDetailOptionClickListener(target, dialog);
  }
}
