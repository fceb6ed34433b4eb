/*
 * Adapts an RxJava Action1 to OrderContractAddActivity so that each emitted value reaches its
 * loadImages.
 */
package com.dallevo.wiiwork.ui.activity.order;

import rx.functions.Action1;

final class ContractAddSecondAction implements Action1 {
  private final OrderContractAddActivity activity;

  private ContractAddSecondAction(OrderContractAddActivity activity) {    
    this.activity = activity;
  }

  public static Action1 create(OrderContractAddActivity activity) {  
      return new ContractAddSecondAction(activity);
  }

  private static Action1 createForCallback(OrderContractAddActivity activity) {  
      return new ContractAddSecondAction(activity);
  }

  @Override
  public void call(java.lang.Object p0) {  
    // No cast happens here: loadImages receives the raw Object exactly as emitted.
    activity.loadImages(p0);
  }
}
