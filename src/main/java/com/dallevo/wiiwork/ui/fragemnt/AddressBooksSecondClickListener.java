/*
 * Turns a click on a view into a call to AddressBooksFragment.onClearSearch with the clicked view;
 * the private constructor leaves create as the only way to build one.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.view.View;

final class AddressBooksSecondClickListener implements View.OnClickListener {
  private final AddressBooksFragment fragment;

  private AddressBooksSecondClickListener(AddressBooksFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(AddressBooksFragment fragment) {
    return new AddressBooksSecondClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onClearSearch(view);
  }
}
