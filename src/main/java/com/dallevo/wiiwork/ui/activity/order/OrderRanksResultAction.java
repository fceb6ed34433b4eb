/*
 * Adapts an Rx Action1 callback to the order-ranks activity. Each emitted item is forwarded
 * untyped to handleRanks on the activity captured by create.
 */
package com.dallevo.wiiwork.ui.activity.order;

import rx.functions.Action1;

final class OrderRanksResultAction implements Action1 {
  private final OrderRanksActivity activity;

  private OrderRanksResultAction(OrderRanksActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(OrderRanksActivity activity) {
    return new OrderRanksResultAction(activity);
  }

  @Override
  public void call(Object item) {
    activity.handleRanks(item);
  }
}
