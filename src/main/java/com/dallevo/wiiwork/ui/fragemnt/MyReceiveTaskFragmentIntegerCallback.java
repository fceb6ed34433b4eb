/*
 * Adapts an RxJava Action1 so that each emitted value goes to MyReceiveTaskFragment.hideRefreshing
 * after a cast to Integer.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import rx.functions.Action1;

final class MyReceiveTaskFragmentIntegerCallback implements Action1 {
  private final MyReceiveTaskFragment fragment;

  private MyReceiveTaskFragmentIntegerCallback(MyReceiveTaskFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 of(MyReceiveTaskFragment fragment) {
    return new MyReceiveTaskFragmentIntegerCallback(fragment);
  }

  /**
   * Produces a second callback over the same fragment, the same as calling of.
   */
  private static Action1 copyOf(MyReceiveTaskFragment fragment) {
    return new MyReceiveTaskFragmentIntegerCallback(fragment);
  }

  @Override
  public void call(Object value) {
    // A value of any type other than Integer makes this cast throw ClassCastException.
    fragment.hideRefreshing((Integer) value);
  }
}
