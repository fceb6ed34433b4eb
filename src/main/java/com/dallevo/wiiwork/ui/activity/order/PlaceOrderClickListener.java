/*
 * Lets a method of the place-order activity serve as a view click listener. Each click passes the
 * clicked view to validateAndSubmit on the activity given to create.
 */
package com.dallevo.wiiwork.ui.activity.order;

import android.view.View;

final class PlaceOrderClickListener implements View.OnClickListener {
  private final PlaceOrderActivity activity;

  private PlaceOrderClickListener(PlaceOrderActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(PlaceOrderActivity activity) {
    return new PlaceOrderClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.validateAndSubmit(view);
  }
}
