/*
 * Adapts an RxJava Action1 to OrderContractListActivity, handing each emitted value to its
 * showLoadingDialog as an Integer.
 */
package com.dallevo.wiiwork.ui.activity.order;

import rx.functions.Action1;

final class ContractListPageAction implements Action1 {
  private final OrderContractListActivity activity;

  private ContractListPageAction(OrderContractListActivity activity) {    
    this.activity = activity;
  }

  public static Action1 create(OrderContractListActivity activity) {  
      return new ContractListPageAction(activity);
  }

  private static Action1 createForCallback(OrderContractListActivity activity) {  
      return new ContractListPageAction(activity);
  }

  @Override
  public void call(java.lang.Object p0) {  
    // A non-Integer value makes this cast throw ClassCastException, while null passes the cast
    // unchanged.
    activity.showLoadingDialog((Integer) p0);
  }
}
