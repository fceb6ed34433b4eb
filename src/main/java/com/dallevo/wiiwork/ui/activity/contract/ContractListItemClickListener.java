/*
 * Adapter item-click listener for ContractListActivity: each click forwards the adapter, clicked
 * view and position unchanged to openContractDetail, so the activity decides what the position
 * refers to.
 */
package com.dallevo.wiiwork.ui.activity.contract;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class ContractListItemClickListener implements BaseQuickAdapter.OnItemClickListener {
  private final ContractListActivity activity;

  private ContractListItemClickListener(ContractListActivity activity) {
    this.activity = activity;
  }

  public static BaseQuickAdapter.OnItemClickListener create(ContractListActivity activity) {
    return new ContractListItemClickListener(activity);
  }

  @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    activity.openContractDetail(adapter, view, position);
  }
}
