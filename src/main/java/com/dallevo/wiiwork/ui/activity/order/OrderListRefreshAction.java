/*
 * Adapts an RxJava Action1 to OrderListActivity, forwarding each emitted value to its
 * handleOrdersResponse.
 */
package com.dallevo.wiiwork.ui.activity.order;

import rx.functions.Action1;

final class OrderListRefreshAction implements Action1 {
  private final OrderListActivity activity;

  private OrderListRefreshAction(OrderListActivity activity) {    
    this.activity = activity;
  }

  public static Action1 create(OrderListActivity activity) {  
      return new OrderListRefreshAction(activity);
  }

  private static Action1 createForCallback(OrderListActivity activity) {  
      return new OrderListRefreshAction(activity);
  }

  @Override
  public void call(java.lang.Object p0) {  
    // The value stays a raw Object, with no cast, and reaches handleOrdersResponse exactly as
    // emitted.
    activity.handleOrdersResponse(p0);
  }
}
