/*
 * Adapts an RxJava Action1 to OrderContractAddActivity, forwarding every emitted value to its
 * onContractAdded.
 */
package com.dallevo.wiiwork.ui.activity.order;

import rx.functions.Action1;

final class ContractAddCallAction implements Action1 {
  private final OrderContractAddActivity activity;

  private ContractAddCallAction(OrderContractAddActivity activity) {    
    this.activity = activity;
  }

  public static Action1 create(OrderContractAddActivity activity) {  
      return new ContractAddCallAction(activity);
  }

  private static Action1 createForCallback(OrderContractAddActivity activity) {  
      return new ContractAddCallAction(activity);
  }

  @Override
  public void call(java.lang.Object p0) {  
    // Action1 is raw here, so the value arrives as Object and is passed on with no cast.
    activity.onContractAdded(p0);
  }
}
