/*
 * Adapts an RxJava Action1 to OrderContractListActivity, handing each emitted value to its
 * hideLoadingDialog as an Integer.
 */
package com.dallevo.wiiwork.ui.activity.order;

import rx.functions.Action1;

final class ContractListPageNumberAction implements Action1 {
  private final OrderContractListActivity activity;

  private ContractListPageNumberAction(OrderContractListActivity activity) {    
    this.activity = activity;
  }

  public static Action1 create(OrderContractListActivity activity) {  
      return new ContractListPageNumberAction(activity);
  }

  private static Action1 createForCallback(OrderContractListActivity activity) {  
      return new ContractListPageNumberAction(activity);
  }

  @Override
  public void call(java.lang.Object p0) {  
    // The cast fails with ClassCastException for any non-Integer value, while null passes through
    // to hideLoadingDialog.
    activity.hideLoadingDialog((Integer) p0);
  }
}
