/*
 * Forwards dropdown selections to CustomAnalysisFragment.onDeptItemSelected with all four
 * arguments untouched. The same fragment has a second dropdown listener,
 * CustomAnalysisDropdownItemClickListener, that goes to onTimeItemSelected, so attaching the wrong
 * class to a widget would send its selections to the other handler.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.view.View;
import android.widget.AdapterView;

import com.dallevo.wiiwork.widget.dropdownmenu.OnDropdownItemClickListener;

final class CustomAnalysisDropdownFilterListener implements OnDropdownItemClickListener {
  private final CustomAnalysisFragment fragment;

  private CustomAnalysisDropdownFilterListener(CustomAnalysisFragment fragment) {  
    this.fragment = fragment;
  }

  public static OnDropdownItemClickListener create(CustomAnalysisFragment fragment) {  
      return new CustomAnalysisDropdownFilterListener(fragment);
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    fragment.onDeptItemSelected(parent, view, position, id);
  }

  private static OnDropdownItemClickListener createInstance(CustomAnalysisFragment fragment) {
    return new CustomAnalysisDropdownFilterListener(fragment);
  }
}
