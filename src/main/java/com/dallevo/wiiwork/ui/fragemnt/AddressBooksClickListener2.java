/*
 * Turns a click into a call to AddressBooksFragment.onSearchConfirm. It passes the TwoButtonDialog
 * captured when the listener was built, together with the clicked view.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.view.View;

import com.dallevo.wiiwork.widget.dialog.TwoButtonDialog;

final class AddressBooksClickListener2 implements View.OnClickListener {
  private final AddressBooksFragment fragment;

  private final TwoButtonDialog dialog;

  private AddressBooksClickListener2(AddressBooksFragment fragment, TwoButtonDialog dialog) {
    this.fragment = fragment;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    // The stored dialog goes first and the clicked view second. The listener keeps no state of its
    // own to update.
    fragment.onSearchConfirm(dialog, view); }

  /**
   * Each call builds a new listener. Nothing is cached or reused.
   */
  public static View.OnClickListener create(AddressBooksFragment fragment, TwoButtonDialog dialog) {
    return new AddressBooksClickListener2(fragment, dialog);
  }

  private static View.OnClickListener newInstance(AddressBooksFragment fragment, TwoButtonDialog dialog) {
    return new AddressBooksClickListener2(fragment, dialog);
  }
}
