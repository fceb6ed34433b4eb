/*
 * Adapts an RxJava Action1 so that each emitted value goes to MyPublishFragment.showRefreshing as
 * an Integer.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import rx.functions.Action1;

final class MyPublishFragmentCallback implements Action1 {
  private final MyPublishFragment fragment;

  private MyPublishFragmentCallback(MyPublishFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 of(MyPublishFragment fragment) {
    return new MyPublishFragmentCallback(fragment);
  }

  private static Action1 copyOf(MyPublishFragment fragment) {
    return new MyPublishFragmentCallback(fragment);
  }

  @Override
  public void call(Object value) {
    // The cast throws ClassCastException for any value that is not an Integer.
    fragment.showRefreshing((Integer) value);
  }
}
