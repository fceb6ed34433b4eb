/*
 * Turns a click into a call to AddressBooksFragment.onSearchCancel. The call passes the
 * TwoButtonDialog captured at construction together with the clicked view.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.view.View;

import com.dallevo.wiiwork.widget.dialog.TwoButtonDialog;

final class AddressBooksFragmentClickListener implements View.OnClickListener {
  private final AddressBooksFragment fragment;

  /**
   * The dialog stays fixed for the listener's lifetime and goes to the fragment unchanged on every
   * click.
   */
  private final TwoButtonDialog menu;

  private AddressBooksFragmentClickListener(AddressBooksFragment fragment, TwoButtonDialog menu) {

    this.fragment = fragment;

    this.menu = menu;
  }

  public static View.OnClickListener of(AddressBooksFragment fragment, TwoButtonDialog menu) {
    return new AddressBooksFragmentClickListener(fragment, menu);
  }

  /**
   * Builds a separate listener over the same fragment and dialog, exactly as of does.
   */
  private static View.OnClickListener copyOf(AddressBooksFragment fragment, TwoButtonDialog menu) {
    return new AddressBooksFragmentClickListener(fragment, menu);
  }

  @Override
  public void onClick(View view) {
    fragment.onSearchCancel(menu, view);
  }
}
