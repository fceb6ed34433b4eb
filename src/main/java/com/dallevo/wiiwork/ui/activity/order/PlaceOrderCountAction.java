/*
 * Rx Action1 bridge for the place-order activity. Each item is cast to Integer and passed to
 * disableSubmit, so a non-Integer item throws ClassCastException.
 */
package com.dallevo.wiiwork.ui.activity.order;

import rx.functions.Action1;

final class PlaceOrderCountAction implements Action1 {
  private final PlaceOrderActivity activity;

  private PlaceOrderCountAction(PlaceOrderActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(PlaceOrderActivity activity) {
    return new PlaceOrderCountAction(activity);
  }

  @Override
  public void call(Object item) {
    activity.disableSubmit((Integer) item);
  }
}
