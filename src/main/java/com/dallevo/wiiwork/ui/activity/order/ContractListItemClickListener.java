/*
 * Routes BaseQuickAdapter item clicks to OrderContractListActivity.onItemClick, passing the
 * adapter, the clicked view and the position unchanged.
 */
package com.dallevo.wiiwork.ui.activity.order;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class ContractListItemClickListener implements BaseQuickAdapter.OnItemClickListener {
  private final OrderContractListActivity activity;

  private ContractListItemClickListener(OrderContractListActivity activity) {    
    this.activity = activity;
  }

  public static BaseQuickAdapter.OnItemClickListener create(OrderContractListActivity activity) {  
      return new ContractListItemClickListener(activity);
  }

  private static BaseQuickAdapter.OnItemClickListener createForCallback(OrderContractListActivity activity) {  
      return new ContractListItemClickListener(activity);
  }

  @Override
  public void onItemClick(BaseQuickAdapter p0, View p1, int p2) {  
    // The position supplied by the adapter is forwarded as is, with no bounds check in this
    // listener, so the activity receives exactly what the adapter reported.
    activity.onItemClick(p0, p1, p2);
  }
}
