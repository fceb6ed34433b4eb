package com.dallevo.wiiwork.ui.activity.attendance;

import android.view.View;

import com.dallevo.wiiwork.widget.dialog.EditDialog;

/**
* An OnClickListener for {@link FieldPunchActivity}.
*
* @see FieldPunchActivity
*/
final class FieldPunchWifiClickListener implements View.OnClickListener {
  private final FieldPunchActivity activity;

  /**
   * The dialog whose remarks are saved, captured at creation so the click needs no lookup.
   */
  private final EditDialog helper;

  private FieldPunchWifiClickListener(FieldPunchActivity activity, EditDialog helper) {
    this.activity = activity;
    this.helper = helper;
  }

  private static View.OnClickListener createCopy(FieldPunchActivity activity, EditDialog helper) {
    return new FieldPunchWifiClickListener(activity, helper);
  }

  /**
   * Creates the OnClickListener for {@link FieldPunchActivity} whose method
   * {@link FieldPunchActivity#saveRemarks} shall be invoked.
   *
   * @see FieldPunchActivity#saveRemarks
   */
  public static View.OnClickListener create(FieldPunchActivity activity, EditDialog helper) {
    return new FieldPunchWifiClickListener(activity, helper);
  }

  @Override
  public void onClick(View view) {
    // Passes the dialog first and the clicked view second, matching the order saveRemarks takes
    // them in.
    activity.saveRemarks(helper, view);
  }

}
