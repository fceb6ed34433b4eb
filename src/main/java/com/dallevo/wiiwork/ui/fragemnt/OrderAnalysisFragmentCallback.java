/*
 * Adapts an RxJava Action1 so that each emitted value goes to OrderAnalysisFragment.showAnalysis
 * unchanged and untyped.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import rx.functions.Action1;

final class OrderAnalysisFragmentCallback implements Action1 {
  private final OrderAnalysisFragment fragment;

  private OrderAnalysisFragmentCallback(OrderAnalysisFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 of(OrderAnalysisFragment fragment) {
    return new OrderAnalysisFragmentCallback(fragment);
  }

  /**
   * Returns another callback over the same fragment, made the same way as of.
   */
  private static Action1 copyOf(OrderAnalysisFragment fragment) {
    return new OrderAnalysisFragmentCallback(fragment);
  }

  @Override
  public void call(Object value) {
    fragment.showAnalysis(value);
  }
}
