/*
 * Turns a click on a view into a call to ClueDataFragment.openRankList with the clicked view;
 * instances come only from create.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.view.View;

final class ClueDataClickListener implements View.OnClickListener {
  private final ClueDataFragment fragment;

  private ClueDataClickListener(ClueDataFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(ClueDataFragment fragment) {
    return new ClueDataClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.openRankList(view);
  }
}
