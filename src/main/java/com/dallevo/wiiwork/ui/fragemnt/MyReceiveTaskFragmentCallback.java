/*
 * Adapts an RxJava Action1 so that each emitted value goes to MyReceiveTaskFragment.showRefreshing
 * as an Integer.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import rx.functions.Action1;

final class MyReceiveTaskFragmentCallback implements Action1 {
  private final MyReceiveTaskFragment fragment;

  private MyReceiveTaskFragmentCallback(MyReceiveTaskFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 of(MyReceiveTaskFragment fragment) {
    return new MyReceiveTaskFragmentCallback(fragment);
  }

  /**
   * Returns a separate callback for the same fragment, built exactly as of builds one.
   */
  private static Action1 copyOf(MyReceiveTaskFragment fragment) {
    return new MyReceiveTaskFragmentCallback(fragment);
  }

  @Override
  public void call(Object value) {
    // Any emitted value that is not an Integer throws ClassCastException here.
    fragment.showRefreshing((Integer) value);
  }
}
