/*
 * Adapts an RxJava Action1 so that each emitted value goes to OrderAnalysisFragment.showRefresh as
 * an Integer.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import rx.functions.Action1;

final class OrderAnalysisFragmentIntegerCallback implements Action1 {
  private final OrderAnalysisFragment fragment;

  private OrderAnalysisFragmentIntegerCallback(OrderAnalysisFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 of(OrderAnalysisFragment fragment) {
    return new OrderAnalysisFragmentIntegerCallback(fragment);
  }

  /**
   * Produces a separate callback on the same fragment, identical to one from of.
   */
  private static Action1 copyOf(OrderAnalysisFragment fragment) {
    return new OrderAnalysisFragmentIntegerCallback(fragment);
  }

  @Override
  public void call(Object value) {
    // The cast throws ClassCastException for any value that is not an Integer.
    fragment.showRefresh((Integer) value);
  }
}
