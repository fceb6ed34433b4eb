/*
 * Turns a view click into a call to FollowAnalysisFragment.openSessionRanks, passing the clicked
 * view along.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.view.View;

final class FollowAnalysisClickListener implements View.OnClickListener {
  private final FollowAnalysisFragment fragment;

  private FollowAnalysisClickListener(FollowAnalysisFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    // The listener holds only the fragment reference. One instance can serve several views, and
    // each click reports its own view.
    fragment.openSessionRanks(view); }

  public static View.OnClickListener create(FollowAnalysisFragment fragment) {
    // Returns a new listener on every call.
    return new FollowAnalysisClickListener(fragment);
  }

  private static View.OnClickListener newInstance(FollowAnalysisFragment fragment) {
    return new FollowAnalysisClickListener(fragment);
  }
}
