/*
 * Adapts an RxJava Action1 to OrderContractListActivity, forwarding each emitted value to its
 * handleContractList.
 */
package com.dallevo.wiiwork.ui.activity.order;

import rx.functions.Action1;

final class ContractListRefreshAction implements Action1 {
  private final OrderContractListActivity activity;

  private ContractListRefreshAction(OrderContractListActivity activity) {    
    this.activity = activity;
  }

  public static Action1 create(OrderContractListActivity activity) {  
      return new ContractListRefreshAction(activity);
  }

  private static Action1 createForCallback(OrderContractListActivity activity) {  
      return new ContractListRefreshAction(activity);
  }

  @Override
  public void call(java.lang.Object p0) {  
    // The value keeps its raw Object type here, and interpreting it is left to handleContractList.
    activity.handleContractList(p0);
  }
}
