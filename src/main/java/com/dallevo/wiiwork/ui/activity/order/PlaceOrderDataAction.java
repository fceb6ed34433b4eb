/*
 * Rx Action1 bridge that forwards each emitted item, without any cast, to handleAttributes on the
 * place-order activity captured by create.
 */
package com.dallevo.wiiwork.ui.activity.order;

import rx.functions.Action1;

final class PlaceOrderDataAction implements Action1 {
  private final PlaceOrderActivity activity;

  private PlaceOrderDataAction(PlaceOrderActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(PlaceOrderActivity activity) {
    return new PlaceOrderDataAction(activity);
  }

  @Override
  public void call(Object item) {
    activity.handleAttributes(item);
  }
}
