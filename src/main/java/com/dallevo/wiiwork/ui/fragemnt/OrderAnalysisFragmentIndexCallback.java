/*
 * Adapts an RxJava Action1 so that each emitted value goes to OrderAnalysisFragment.hideRefresh as
 * an Integer.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import rx.functions.Action1;

final class OrderAnalysisFragmentIndexCallback implements Action1 {
  private final OrderAnalysisFragment fragment;

  private OrderAnalysisFragmentIndexCallback(OrderAnalysisFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 of(OrderAnalysisFragment fragment) {
    return new OrderAnalysisFragmentIndexCallback(fragment);
  }

  /**
   * Makes another callback over the same fragment, as of does.
   */
  private static Action1 copyOf(OrderAnalysisFragment fragment) {
    return new OrderAnalysisFragmentIndexCallback(fragment);
  }

  @Override
  public void call(Object value) {
    // A value that is not an Integer throws ClassCastException at this cast.
    fragment.hideRefresh((Integer) value);
  }
}
