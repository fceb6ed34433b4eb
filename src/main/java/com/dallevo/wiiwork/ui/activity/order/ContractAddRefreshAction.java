/*
 * Adapts an RxJava Action1 to OrderContractAddActivity, forwarding each emitted value to its
 * loadAttributes; each instance stays bound to one activity.
 */
package com.dallevo.wiiwork.ui.activity.order;

import rx.functions.Action1;

final class ContractAddRefreshAction implements Action1 {
  private final OrderContractAddActivity activity;

  private ContractAddRefreshAction(OrderContractAddActivity activity) {    
    this.activity = activity;
  }

  public static Action1 create(OrderContractAddActivity activity) {  
      return new ContractAddRefreshAction(activity);
  }

  private static Action1 createForCallback(OrderContractAddActivity activity) {  
      return new ContractAddRefreshAction(activity);
  }

  @Override
  public void call(java.lang.Object p0) {  
    // The raw Object is passed on without a cast.
    activity.loadAttributes(p0);
  }
}
