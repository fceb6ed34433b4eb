/*
 * Adapts an RxJava Action1 so that each emitted value goes to MyJoinFragment.showRefreshing as an
 * Integer.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import rx.functions.Action1;

final class MyJoinFragmentCallback implements Action1 {
  private final MyJoinFragment fragment;

  private MyJoinFragmentCallback(MyJoinFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 of(MyJoinFragment fragment) {
    return new MyJoinFragmentCallback(fragment);
  }

  private static Action1 copyOf(MyJoinFragment fragment) {
    return new MyJoinFragmentCallback(fragment);
  }

  @Override
  public void call(Object value) {
    // Any value that is not an Integer fails this cast with a ClassCastException.
    fragment.showRefreshing((Integer) value);
  }
}
