/*
 * Forwards dropdown-menu item clicks to ContractNumberFragment.onTimeItemSelected and passes
 * parent, view, position and id as received. CustomAnalysisDropdownItemClickListener forwards to a
 * method of the same name and signature on CustomAnalysisFragment.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.view.View;
import android.widget.AdapterView;

import com.dallevo.wiiwork.widget.dropdownmenu.OnDropdownItemClickListener;

final class ContractNumberDropdownItemClickListener implements OnDropdownItemClickListener {
  private final ContractNumberFragment fragment;

  private ContractNumberDropdownItemClickListener(ContractNumberFragment fragment) {  
    this.fragment = fragment;
  }

  public static OnDropdownItemClickListener create(ContractNumberFragment fragment) {  
      return new ContractNumberDropdownItemClickListener(fragment);
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    fragment.onTimeItemSelected(parent, view, position, id);
  }

  private static OnDropdownItemClickListener createInstance(ContractNumberFragment fragment) {
    return new ContractNumberDropdownItemClickListener(fragment);
  }
}
