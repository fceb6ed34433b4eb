/*
 * Wraps FollowMineFragment.handleResponse as an RxJava Action1, so a subscription can pass each
 * emitted item to the fragment.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import rx.functions.Action1;

final class FollowMineDataAction implements Action1 {
  private final FollowMineFragment fragment;

  private FollowMineDataAction(FollowMineFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object object) {
    // No cast is made, so the emitted object reaches the fragment with whatever type it has.
    fragment.handleResponse(object); }

  public static Action1 create(FollowMineFragment fragment) {
    return new FollowMineDataAction(fragment);
  }

  private static Action1 newInstance(FollowMineFragment fragment) {
    return new FollowMineDataAction(fragment);
  }
}
