/*
 * Forwards a click to the static MineFragment.dismissDialog, together with the TwoButtonDialog
 * captured when the listener was made.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.view.View;

import com.dallevo.wiiwork.widget.dialog.TwoButtonDialog;

final class MineFragmentClickListener implements View.OnClickListener {
  private final TwoButtonDialog popup;

  private MineFragmentClickListener(TwoButtonDialog popup) {
    this.popup = popup;
  }

  @Override
  public void onClick(View v) {
    // No fragment instance is held. The static call receives only the stored dialog and the
    // clicked view.
    MineFragment.dismissDialog(popup,v); }

  public static View.OnClickListener create(TwoButtonDialog popup) {
    // Returns a new listener on every call.
    return new MineFragmentClickListener(popup);
  }

  private static View.OnClickListener newInstance(TwoButtonDialog popup) {
    return new MineFragmentClickListener(popup);
  }
}
