/*
 * Turns a click on any view into a call to onInviteClick on the AddressBooksFragment given at
 * creation; the constructor is private, so instances come only from the two static factory
 * methods.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.view.View;

final class AddressBooksClickListener implements View.OnClickListener {
  private final AddressBooksFragment fragment;

  private AddressBooksClickListener(AddressBooksFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.onInviteClick(view);
  }

  public static View.OnClickListener create(AddressBooksFragment fragment) {
    return new AddressBooksClickListener(fragment);
  }

  private static View.OnClickListener createListener(AddressBooksFragment fragment) {
    return new AddressBooksClickListener(fragment);
  }
}
