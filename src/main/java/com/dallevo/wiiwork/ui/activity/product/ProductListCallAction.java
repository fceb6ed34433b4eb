/*
 * Adapts a ProductListActivity to RxJava's Action1: each emitted value is cast to Integer and
 * handed to the activity's showLoading.
 */
package com.dallevo.wiiwork.ui.activity.product;

import rx.functions.Action1;

final class ProductListCallAction implements Action1{
  private final ProductListActivity activity;

  private  ProductListCallAction(ProductListActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(ProductListActivity activity) {
    return new ProductListCallAction(activity);
  }

  private static Action1 createBound(ProductListActivity activity) {
    return new ProductListCallAction(activity);
  }

  @Override
  public void call(Object integer) {
    // Any emitted value that is not an Integer fails this cast with a ClassCastException.
    activity.showLoading((Integer) integer);
  }
}
