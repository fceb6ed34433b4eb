/*
 * Adapts an RxJava Action1 to OrderContractAddActivity, handing each emitted value to its
 * enableSubmit as an Integer.
 */
package com.dallevo.wiiwork.ui.activity.order;

import rx.functions.Action1;

final class ContractAddPageAction implements Action1 {
  private final OrderContractAddActivity activity;

  private ContractAddPageAction(OrderContractAddActivity activity) {    
    this.activity = activity;
  }

  public static Action1 create(OrderContractAddActivity activity) {  
      return new ContractAddPageAction(activity);
  }

  private static Action1 createForCallback(OrderContractAddActivity activity) {  
      return new ContractAddPageAction(activity);
  }

  @Override
  public void call(java.lang.Object p0) {  
    // A non-Integer value makes this cast throw ClassCastException inside the stream, while null
    // passes the cast unchanged.
    activity.enableSubmit((Integer) p0);
  }
}
