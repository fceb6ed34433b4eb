/*
 * Implements the dropdown widget's clear listener for ClueMineFragment: onClick hands the clicked
 * view to resetWhereFilter. The fragment reference is final, so one listener serves exactly one
 * fragment instance.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.view.View;

import com.dallevo.wiiwork.widget.dropdownmenu.OnDropdownClearListener;

final class ClueMineClickListener implements OnDropdownClearListener {
  private final ClueMineFragment fragment;

  private ClueMineClickListener(ClueMineFragment fragment) {  
    this.fragment = fragment;
  }

  public static OnDropdownClearListener create(ClueMineFragment fragment) {  
      return new ClueMineClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.resetWhereFilter(view);
  }

  private static OnDropdownClearListener createInstance(ClueMineFragment fragment) {
    return new ClueMineClickListener(fragment);
  }
}
