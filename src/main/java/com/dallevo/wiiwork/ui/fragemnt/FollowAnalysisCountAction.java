/*
 * Adapts FollowAnalysisFragment.showRefresh to RxJava's Action1, so emitted Integer values are
 * routed to the fragment.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import rx.functions.Action1;

final class FollowAnalysisCountAction implements Action1 {
  private final FollowAnalysisFragment fragment;

  private FollowAnalysisCountAction(FollowAnalysisFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object object) {
    // Casting to Integer means a non-Integer emission throws ClassCastException before the
    // fragment sees it.
    fragment.showRefresh((Integer) object); }

  public static Action1 create(FollowAnalysisFragment fragment) {
    return new FollowAnalysisCountAction(fragment);
  }

  private static Action1 newInstance(FollowAnalysisFragment fragment) {
    return new FollowAnalysisCountAction(fragment);
  }
}
