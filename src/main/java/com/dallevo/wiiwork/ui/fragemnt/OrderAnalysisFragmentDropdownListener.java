/*
 * Forwards each dropdown item click to OrderAnalysisFragment.onTimeItemSelected. All four
 * arguments (parent, view, position, id) pass through unchanged.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.view.View;
import android.widget.AdapterView;

import com.dallevo.wiiwork.widget.dropdownmenu.OnDropdownItemClickListener;

final class OrderAnalysisFragmentDropdownListener implements OnDropdownItemClickListener {
  private final OrderAnalysisFragment fragment;

  private OrderAnalysisFragmentDropdownListener(OrderAnalysisFragment fragment) {
    this.fragment = fragment;
  }

  public static OnDropdownItemClickListener of(OrderAnalysisFragment fragment) {
    return new OrderAnalysisFragmentDropdownListener(fragment);
  }

  /**
   * Returns a new listener for the same fragment, built exactly as of builds one.
   */
  private static OnDropdownItemClickListener copyOf(OrderAnalysisFragment fragment) {
    return new OrderAnalysisFragmentDropdownListener(fragment);
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    // The fragment receives the adapter position and row id unaltered.
    fragment.onTimeItemSelected(parent, view, position, id);
  }
}
