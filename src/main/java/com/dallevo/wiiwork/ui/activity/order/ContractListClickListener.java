/*
 * Routes clicks on a view to OrderContractListActivity.openAddContract, holding the activity while
 * the listener stays attached.
 */
package com.dallevo.wiiwork.ui.activity.order;

import android.view.View;

final class ContractListClickListener implements View.OnClickListener {
  private final OrderContractListActivity activity;

  private ContractListClickListener(OrderContractListActivity activity) {    
    this.activity = activity;
  }

  public static View.OnClickListener create(OrderContractListActivity activity) {  
      return new ContractListClickListener(activity);
  }

  private static View.OnClickListener createForCallback(OrderContractListActivity activity) {  
      return new ContractListClickListener(activity);
  }

  @Override
  public void onClick(View p0) {  
    // The clicked view is passed through unchanged.
    activity.openAddContract(p0);
  }
}
