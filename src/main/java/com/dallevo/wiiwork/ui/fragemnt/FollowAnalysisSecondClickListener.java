/*
 * Sends view clicks to FollowAnalysisFragment.openSiteRanks. It mirrors the listener that calls
 * openSessionRanks.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.view.View;

final class FollowAnalysisSecondClickListener implements View.OnClickListener {
  private final FollowAnalysisFragment fragment;

  private FollowAnalysisSecondClickListener(FollowAnalysisFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    // Only the clicked view is passed. The listener adds nothing of its own.
    fragment.openSiteRanks(view); }

  public static View.OnClickListener create(FollowAnalysisFragment fragment) {
    // Returns a fresh listener on every call.
    return new FollowAnalysisSecondClickListener(fragment);
  }

  private static View.OnClickListener newInstance(FollowAnalysisFragment fragment) {
    return new FollowAnalysisSecondClickListener(fragment);
  }
}
