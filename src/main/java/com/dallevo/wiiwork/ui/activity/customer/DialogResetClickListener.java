/*
 * Click listener that keeps just a dialog and, on each click, passes it with the clicked view to
 * the activity's static cancelAddCustom; no activity instance is held.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import android.view.View;

import com.dallevo.wiiwork.widget.dialog.CustomInputDialog;

final class DialogResetClickListener implements View.OnClickListener {
  private final CustomInputDialog dialog;

  private DialogResetClickListener(CustomInputDialog dialog) {
    this.dialog = dialog;
  }

  public static View.OnClickListener create(CustomInputDialog dialog) {
    return new DialogResetClickListener(dialog);
  }

  @Override
  public void onClick(View v) {
    CustomInformationSetActivity.cancelAddCustom(dialog, v);
  }
}
