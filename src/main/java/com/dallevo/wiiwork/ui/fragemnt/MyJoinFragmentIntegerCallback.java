/*
 * Adapts an RxJava Action1 so that each emitted value goes to MyJoinFragment.hideRefreshing after
 * a cast to Integer.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import rx.functions.Action1;

final class MyJoinFragmentIntegerCallback implements Action1 {
  private final MyJoinFragment fragment;

  private MyJoinFragmentIntegerCallback(MyJoinFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 of(MyJoinFragment fragment) {
    return new MyJoinFragmentIntegerCallback(fragment);
  }

  /**
   * Returns a fresh callback bound to the same fragment, identical to one from of.
   */
  private static Action1 copyOf(MyJoinFragment fragment) {
    return new MyJoinFragmentIntegerCallback(fragment);
  }

  @Override
  public void call(Object value) {
    // A non-Integer value throws ClassCastException here instead of reaching the fragment.
    fragment.hideRefreshing((Integer) value);
  }
}
