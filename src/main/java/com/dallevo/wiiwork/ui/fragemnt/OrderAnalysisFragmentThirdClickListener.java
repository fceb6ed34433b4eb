/*
 * Forwards a click to OrderAnalysisFragment.openPaymentRateRanks, passing along the view that was
 * clicked.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.view.View;

final class OrderAnalysisFragmentThirdClickListener implements View.OnClickListener {
  private final OrderAnalysisFragment fragment;

  private OrderAnalysisFragmentThirdClickListener(OrderAnalysisFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener of(OrderAnalysisFragment fragment) {
    return new OrderAnalysisFragmentThirdClickListener(fragment);
  }

  /**
   * Returns another listener bound to the same fragment, made the same way as of.
   */
  private static View.OnClickListener copyOf(OrderAnalysisFragment fragment) {
    return new OrderAnalysisFragmentThirdClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.openPaymentRateRanks(view);
  }
}
