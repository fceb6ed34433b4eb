/*
 * Passes dropdown item clicks to ClueMineFragment.onTypeSelected with the same four arguments the
 * widget supplied. It is one of several listener classes that target the same fragment, and each
 * of them forwards to a different fragment method.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.view.View;
import android.widget.AdapterView;

import com.dallevo.wiiwork.widget.dropdownmenu.OnDropdownItemClickListener;

final class ClueMineDropdownItemClickListener implements OnDropdownItemClickListener {
  private final ClueMineFragment fragment;

  private ClueMineDropdownItemClickListener(ClueMineFragment fragment) {  
    this.fragment = fragment;
  }

  public static OnDropdownItemClickListener create(ClueMineFragment fragment) {  
      return new ClueMineDropdownItemClickListener(fragment);
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    fragment.onTypeSelected(parent, view, position, id);
  }

  private static OnDropdownItemClickListener createInstance(ClueMineFragment fragment) {
    return new ClueMineDropdownItemClickListener(fragment);
  }
}
