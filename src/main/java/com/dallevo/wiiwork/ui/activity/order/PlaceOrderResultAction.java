/*
 * Rx Action1 bridge that passes each emitted item unchanged to onOrderCreated on the place-order
 * activity held since create.
 */
package com.dallevo.wiiwork.ui.activity.order;

import rx.functions.Action1;

final class PlaceOrderResultAction implements Action1 {
  private final PlaceOrderActivity activity;

  private PlaceOrderResultAction(PlaceOrderActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(PlaceOrderActivity activity) {
    return new PlaceOrderResultAction(activity);
  }

  @Override
  public void call(Object item) {
    activity.onOrderCreated(item);
  }
}
