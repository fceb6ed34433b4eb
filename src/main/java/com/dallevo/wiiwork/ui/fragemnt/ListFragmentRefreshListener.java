/*
 * Connects SwipeRefreshLayout's refresh callback to ListFragment.refresh, so each pull-to-refresh
 * gesture calls the fragment's refresh method.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.support.v4.widget.SwipeRefreshLayout;

final class ListFragmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  private final ListFragment fragment;

  private ListFragmentRefreshListener(ListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRefresh() {
    // No arguments are passed. The listener keeps only the fragment, and SwipeRefreshLayout calls
    // onRefresh on each pull.
    fragment.refresh(); }

  public static SwipeRefreshLayout.OnRefreshListener create(ListFragment fragment) {
    // Returns a new listener on every call.
    return new ListFragmentRefreshListener(fragment);
  }

  private static SwipeRefreshLayout.OnRefreshListener newInstance(ListFragment fragment) {
    return new ListFragmentRefreshListener(fragment);
  }
}
