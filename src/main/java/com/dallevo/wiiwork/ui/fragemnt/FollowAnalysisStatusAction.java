/*
 * Adapts FollowAnalysisFragment.hideRefresh to RxJava's Action1, so each emitted Integer is
 * forwarded to the fragment.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import rx.functions.Action1;

final class FollowAnalysisStatusAction implements Action1 {
  private final FollowAnalysisFragment fragment;

  private FollowAnalysisStatusAction(FollowAnalysisFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object object) {
    // Casting to Integer means any other emission type throws ClassCastException before
    // hideRefresh is reached.
    fragment.hideRefresh((Integer) object); }

  public static Action1 create(FollowAnalysisFragment fragment) {
    return new FollowAnalysisStatusAction(fragment);
  }

  private static Action1 newInstance(FollowAnalysisFragment fragment) {
    return new FollowAnalysisStatusAction(fragment);
  }
}
