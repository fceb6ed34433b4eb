/*
 * Delivers dropdown item clicks to CustomAnalysisFragment.onTimeItemSelected, with position and id
 * exactly as the widget reported them. Nothing here validates the range, so a position beyond the
 * fragment's options would only surface inside that method.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.view.View;
import android.widget.AdapterView;

import com.dallevo.wiiwork.widget.dropdownmenu.OnDropdownItemClickListener;

final class CustomAnalysisDropdownItemClickListener implements OnDropdownItemClickListener {
  private final CustomAnalysisFragment fragment;

  private CustomAnalysisDropdownItemClickListener(CustomAnalysisFragment fragment) {  
    this.fragment = fragment;
  }

  public static OnDropdownItemClickListener create(CustomAnalysisFragment fragment) {  
      return new CustomAnalysisDropdownItemClickListener(fragment);
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    fragment.onTimeItemSelected(parent, view, position, id);
  }

  private static OnDropdownItemClickListener createInstance(CustomAnalysisFragment fragment) {
    return new CustomAnalysisDropdownItemClickListener(fragment);
  }
}
