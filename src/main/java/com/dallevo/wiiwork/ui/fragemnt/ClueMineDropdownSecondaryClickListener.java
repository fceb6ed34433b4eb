/*
 * Forwards a dropdown selection to ClueMineFragment.onStatusSelected without changing it. The
 * listener keeps a final reference to the fragment, so the fragment stays reachable for as long as
 * any widget still holds this listener.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.view.View;
import android.widget.AdapterView;

import com.dallevo.wiiwork.widget.dropdownmenu.OnDropdownItemClickListener;

final class ClueMineDropdownSecondaryClickListener implements OnDropdownItemClickListener {
  private final ClueMineFragment fragment;

  private ClueMineDropdownSecondaryClickListener(ClueMineFragment fragment) {  
    this.fragment = fragment;
  }

  public static OnDropdownItemClickListener create(ClueMineFragment fragment) {  
      return new ClueMineDropdownSecondaryClickListener(fragment);
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    fragment.onStatusSelected(parent, view, position, id);
  }

  private static OnDropdownItemClickListener createInstance(ClueMineFragment fragment) {
    return new ClueMineDropdownSecondaryClickListener(fragment);
  }
}
