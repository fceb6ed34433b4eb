/*
 * Click listener bridge for the place-order activity. Every click forwards the clicked view to
 * openContractAdd on the activity passed to create.
 */
package com.dallevo.wiiwork.ui.activity.order;

import android.view.View;

final class PlaceOrderSecondClickListener implements View.OnClickListener {
  private final PlaceOrderActivity activity;

  private PlaceOrderSecondClickListener(PlaceOrderActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(PlaceOrderActivity activity) {
    return new PlaceOrderSecondClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.openContractAdd(view);
  }
}
