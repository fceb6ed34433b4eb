/*
 * Forwards a click to OrderAnalysisFragment.openDealAmountRanks, passing along the view that was
 * clicked.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.view.View;

final class OrderAnalysisFragmentSecondClickListener implements View.OnClickListener {
  private final OrderAnalysisFragment fragment;

  private OrderAnalysisFragmentSecondClickListener(OrderAnalysisFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener of(OrderAnalysisFragment fragment) {
    return new OrderAnalysisFragmentSecondClickListener(fragment);
  }

  /**
   * Builds a second listener over the same fragment, exactly as of does.
   */
  private static View.OnClickListener copyOf(OrderAnalysisFragment fragment) {
    return new OrderAnalysisFragmentSecondClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.openDealAmountRanks(view);
  }
}
