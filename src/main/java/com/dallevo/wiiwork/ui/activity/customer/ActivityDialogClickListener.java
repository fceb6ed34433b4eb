/*
 * Click listener that carries one dialog alongside the activity and, on each click, calls the
 * activity's addContactAttr with that captured dialog and the clicked view, so a single activity
 * method serves whichever dialog built the listener.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import android.view.View;

import com.dallevo.wiiwork.widget.dialog.CustomInputDialog;

final class ActivityDialogClickListener implements View.OnClickListener {
  private final CustomInformationSetActivity activity;
  private final CustomInputDialog dialog;

  private ActivityDialogClickListener(CustomInformationSetActivity activity,
      CustomInputDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  public static View.OnClickListener create(CustomInformationSetActivity activity,
      CustomInputDialog dialog) {
    return new ActivityDialogClickListener(activity, dialog);
  }

  @Override
  public void onClick(View view) {
    activity.addContactAttr(dialog, view);
  }
}
