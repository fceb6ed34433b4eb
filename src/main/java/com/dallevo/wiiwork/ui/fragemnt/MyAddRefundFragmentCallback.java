/*
 * Adapts an RxJava Action1 so that each emitted value goes, untouched and untyped, to
 * MyAddRefundFragment.onPaymentListLoaded.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import rx.functions.Action1;

final class MyAddRefundFragmentCallback implements Action1 {
  private final MyAddRefundFragment fragment;

  private MyAddRefundFragmentCallback(MyAddRefundFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 of(MyAddRefundFragment fragment) {
    return new MyAddRefundFragmentCallback(fragment);
  }

  /**
   * Makes another callback over the same fragment, built the same way as of.
   */
  private static Action1 copyOf(MyAddRefundFragment fragment) {
    return new MyAddRefundFragmentCallback(fragment);
  }

  @Override
  public void call(Object value) {
    fragment.onPaymentListLoaded(value);
  }
}
