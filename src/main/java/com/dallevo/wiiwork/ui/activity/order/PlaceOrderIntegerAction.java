/*
 * Rx Action1 bridge that casts each item to Integer and hands it to enableSubmit on the captured
 * place-order activity; any other item type throws on the cast.
 */
package com.dallevo.wiiwork.ui.activity.order;

import rx.functions.Action1;

final class PlaceOrderIntegerAction implements Action1 {
  private final PlaceOrderActivity activity;

  private PlaceOrderIntegerAction(PlaceOrderActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(PlaceOrderActivity activity) {
    return new PlaceOrderIntegerAction(activity);
  }

  @Override
  public void call(Object item) {
    activity.enableSubmit((Integer) item);
  }
}
