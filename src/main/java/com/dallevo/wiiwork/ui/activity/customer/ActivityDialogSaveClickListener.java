/*
 * Click listener that captures one dialog together with the activity and, on each click, calls the
 * activity's addCustomAttr with that same dialog and the clicked view, letting one activity method
 * serve every dialog that creates such a listener.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import android.view.View;

import com.dallevo.wiiwork.widget.dialog.CustomInputDialog;

final class ActivityDialogSaveClickListener implements View.OnClickListener {
  private final CustomInformationSetActivity activity;
  private final CustomInputDialog dialog;

  private ActivityDialogSaveClickListener(CustomInformationSetActivity activity,
      CustomInputDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  public static View.OnClickListener create(CustomInformationSetActivity activity,
      CustomInputDialog dialog) {
    return new ActivityDialogSaveClickListener(activity, dialog);
  }

  @Override
  public void onClick(View view) {
    activity.addCustomAttr(dialog, view);
  }
}
