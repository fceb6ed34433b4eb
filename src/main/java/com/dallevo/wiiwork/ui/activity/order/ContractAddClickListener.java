/*
 * Routes clicks on a view to OrderContractAddActivity.onSubmit, holding the activity for as long
 * as the listener stays attached.
 */
package com.dallevo.wiiwork.ui.activity.order;

import android.view.View;

final class ContractAddClickListener implements View.OnClickListener {
  private final OrderContractAddActivity activity;

  private ContractAddClickListener(OrderContractAddActivity activity) {    
    this.activity = activity;
  }

  public static View.OnClickListener create(OrderContractAddActivity activity) {  
      return new ContractAddClickListener(activity);
  }

  private static View.OnClickListener createForCallback(OrderContractAddActivity activity) {  
      return new ContractAddClickListener(activity);
  }

  @Override
  public void onClick(View p0) {  
    // The clicked view is passed through unchanged.
    activity.onSubmit(p0);
  }
}
