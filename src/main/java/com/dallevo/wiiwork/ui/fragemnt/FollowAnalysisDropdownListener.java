/*
 * Bridges the dropdown menu's item-click callback to FollowAnalysisFragment.onTimeItemClick,
 * passing all four arguments through.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.view.View;
import android.widget.AdapterView;

import com.dallevo.wiiwork.widget.dropdownmenu.OnDropdownItemClickListener;

final class FollowAnalysisDropdownListener implements OnDropdownItemClickListener {
  private final FollowAnalysisFragment fragment;

  private FollowAnalysisDropdownListener(FollowAnalysisFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    // Parent, view, position and row id go through unchanged, in the same order AdapterView item
    // clicks use. Position is not range-checked here.
    fragment.onTimeItemClick(parent, view, position, id); }

  /**
   * Returns a new listener on every call. The fragment reference is its only state.
   */
  public static OnDropdownItemClickListener create(FollowAnalysisFragment fragment) {
    return new FollowAnalysisDropdownListener(fragment);
  }

  private static OnDropdownItemClickListener newInstance(FollowAnalysisFragment fragment) {
    return new FollowAnalysisDropdownListener(fragment);
  }
}
