/*
 * Adapts an RxJava Action1 so that each emitted value goes to MyPublishFragment.hideRefreshing
 * once it has been cast to Integer.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import rx.functions.Action1;

final class MyPublishFragmentIntegerCallback implements Action1 {
  private final MyPublishFragment fragment;

  private MyPublishFragmentIntegerCallback(MyPublishFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 of(MyPublishFragment fragment) {
    return new MyPublishFragmentIntegerCallback(fragment);
  }

  /**
   * Creates another callback on the same fragment, the same as of.
   */
  private static Action1 copyOf(MyPublishFragment fragment) {
    return new MyPublishFragmentIntegerCallback(fragment);
  }

  @Override
  public void call(Object value) {
    // Non-Integer values fail with ClassCastException at this cast.
    fragment.hideRefreshing((Integer) value);
  }
}
