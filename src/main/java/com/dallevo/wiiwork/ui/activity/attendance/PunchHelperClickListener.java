/*
 * Routes a click to the static FieldPunchActivity.cancelRemarks with the captured EditDialog and
 * the clicked view; because the target is static, only the dialog is held, not an activity.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import android.view.View;

import com.dallevo.wiiwork.widget.dialog.EditDialog;

final class PunchHelperClickListener implements View.OnClickListener {
  private final EditDialog helper;

  private PunchHelperClickListener(EditDialog helper) {
    this.helper = helper;
  }

  private static View.OnClickListener createCopy(EditDialog helper) {
    return new PunchHelperClickListener(helper);
  }

  public static View.OnClickListener create(EditDialog helper) {
    return new PunchHelperClickListener(helper);
  }

  @Override
  public void onClick(View view) {
    // Each click repeats the call with the same dialog instance captured at creation.
    FieldPunchActivity.cancelRemarks(helper, view);
  }
}
