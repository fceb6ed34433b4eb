/*
 * Click listener that holds only a dialog and, on click, calls the activity's static
 * cancelAddContact with that dialog and the clicked view; no activity instance is referenced.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import android.view.View;

import com.dallevo.wiiwork.widget.dialog.CustomInputDialog;

final class DialogOnlyClickListener implements View.OnClickListener {
  private final CustomInputDialog dialog;

  private DialogOnlyClickListener(CustomInputDialog dialog) {
    this.dialog = dialog;
  }

  public static View.OnClickListener create(CustomInputDialog dialog) {
    return new DialogOnlyClickListener(dialog);
  }

  @Override
  public void onClick(View v) {
    CustomInformationSetActivity.cancelAddContact(dialog, v);
  }
}
