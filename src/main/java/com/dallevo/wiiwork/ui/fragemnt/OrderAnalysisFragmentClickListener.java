/*
 * Forwards a click to OrderAnalysisFragment.openOrderCountRanks with the clicked view.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.view.View;

final class OrderAnalysisFragmentClickListener implements View.OnClickListener {
  private final OrderAnalysisFragment fragment;

  private OrderAnalysisFragmentClickListener(OrderAnalysisFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener of(OrderAnalysisFragment fragment) {
    return new OrderAnalysisFragmentClickListener(fragment);
  }

  /**
   * Builds another listener bound to the same fragment, the same as of.
   */
  private static View.OnClickListener copyOf(OrderAnalysisFragment fragment) {
    return new OrderAnalysisFragmentClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.openOrderCountRanks(view);
  }
}
