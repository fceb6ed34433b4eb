/*
 * Adapts an RxJava Action1 to OrderContractAddActivity, handing each emitted value to its
 * disableSubmit as an Integer.
 */
package com.dallevo.wiiwork.ui.activity.order;

import rx.functions.Action1;

final class ContractAddStatusAction implements Action1 {
  private final OrderContractAddActivity activity;

  private ContractAddStatusAction(OrderContractAddActivity activity) {    
    this.activity = activity;
  }

  public static Action1 create(OrderContractAddActivity activity) {  
      return new ContractAddStatusAction(activity);
  }

  private static Action1 createForCallback(OrderContractAddActivity activity) {  
      return new ContractAddStatusAction(activity);
  }

  @Override
  public void call(java.lang.Object p0) {  
    // Any non-Integer value makes the cast throw ClassCastException, while a null value passes the
    // cast unchanged.
    activity.disableSubmit((Integer) p0);
  }
}
