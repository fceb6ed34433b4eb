/*
 * Receives item selections from the dropdown menu widget and forwards parent, view, position and
 * id unchanged to ClueMineFragment.onWhereFilterSelected. No index checking happens here, so
 * mapping position to a filter entry is left entirely to that fragment method.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.view.View;
import android.widget.AdapterView;

import com.dallevo.wiiwork.widget.dropdownmenu.OnDropdownItemClickListener;

final class ClueMineDropdownFilterListener implements OnDropdownItemClickListener {
  private final ClueMineFragment fragment;

  private ClueMineDropdownFilterListener(ClueMineFragment fragment) {  
    this.fragment = fragment;
  }

  public static OnDropdownItemClickListener create(ClueMineFragment fragment) {  
      return new ClueMineDropdownFilterListener(fragment);
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    fragment.onWhereFilterSelected(parent, view, position, id);
  }

  private static OnDropdownItemClickListener createInstance(ClueMineFragment fragment) {
    return new ClueMineDropdownFilterListener(fragment);
  }
}
