/*
 * Turns a click on a view into a call to AddressBooksFragment.showSearchDialog with the clicked
 * view; the private constructor leaves create as the only way to build one.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.view.View;

final class AddressBooksFirstClickListener implements View.OnClickListener {
  private final AddressBooksFragment fragment;

  private AddressBooksFirstClickListener(AddressBooksFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(AddressBooksFragment fragment) {
    return new AddressBooksFirstClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.showSearchDialog(view);
  }
}
