package com.dallevo.wiiwork.ui.activity.product;

import rx.functions.Action1;

/**
 * Action1 that passes each emitted object unchanged to handleRankList. No cast is done, so any type
 * is accepted.
 */
final class ProductRanksBindAction implements Action1{
  private final ProductRanksActivity activity;

  private  ProductRanksBindAction(ProductRanksActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(ProductRanksActivity activity) {
    return new ProductRanksBindAction(activity);
  }

  private static Action1 createBound(ProductRanksActivity activity) {
    return new ProductRanksBindAction(activity);
  }

  @Override
  public void call(Object aObject) {
    activity.handleRankList(aObject);
  }
}
