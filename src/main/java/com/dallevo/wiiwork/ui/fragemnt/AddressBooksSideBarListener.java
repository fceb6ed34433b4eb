/*
 * Relays letter changes from the SideBar widget to AddressBooksFragment.scrollToLetter, passing
 * the touched letter string exactly as the widget reports it; create is the only way to build one.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import com.dallevo.wiiwork.widget.SideBar;

final class AddressBooksSideBarListener implements SideBar.OnTouchingLetterChangedListener {
  private final AddressBooksFragment fragment;

  private AddressBooksSideBarListener(AddressBooksFragment fragment) {
    this.fragment = fragment;
  }

  public static SideBar.OnTouchingLetterChangedListener create(AddressBooksFragment fragment) {
    return new AddressBooksSideBarListener(fragment);
  }

  @Override
  public void onTouchingLetterChanged(String s) {
    fragment.scrollToLetter(s);
  }
}
