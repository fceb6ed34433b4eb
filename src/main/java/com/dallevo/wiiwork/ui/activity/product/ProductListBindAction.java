/*
 * Adapts a ProductListActivity to RxJava's Action1: each emitted value is cast to Integer and
 * passed to the activity's showLoadingOnMain.
 */
package com.dallevo.wiiwork.ui.activity.product;

import rx.functions.Action1;

final class ProductListBindAction implements Action1{
  private final ProductListActivity activity;

  private  ProductListBindAction(ProductListActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(ProductListActivity activity) {
    return new ProductListBindAction(activity);
  }

  private static Action1 createBound(ProductListActivity activity) {
    return new ProductListBindAction(activity);
  }

  @Override
  public void call(Object integer) {
    // A value that is not an Integer makes this cast throw ClassCastException.
    activity.showLoadingOnMain((Integer) integer);
  }
}
