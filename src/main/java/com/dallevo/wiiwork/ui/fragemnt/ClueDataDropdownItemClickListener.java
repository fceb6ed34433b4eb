/*
 * Routes item clicks from the dropdown menu widget to ClueDataFragment.onMonthItemClick, passing
 * the AdapterView parent, the clicked view, the position and the row id exactly as received;
 * create is the only factory.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.view.View;
import android.widget.AdapterView;

import com.dallevo.wiiwork.widget.dropdownmenu.OnDropdownItemClickListener;

final class ClueDataDropdownItemClickListener implements OnDropdownItemClickListener {
  private final ClueDataFragment fragment;

  private ClueDataDropdownItemClickListener(ClueDataFragment fragment) {
    this.fragment = fragment;
  }

  public static OnDropdownItemClickListener create(ClueDataFragment fragment) {
    return new ClueDataDropdownItemClickListener(fragment);
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    fragment.onMonthItemClick(parent, view, position, id);
  }
}
