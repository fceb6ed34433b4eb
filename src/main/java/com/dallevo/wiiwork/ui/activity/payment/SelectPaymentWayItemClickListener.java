/*
 * Sends item clicks from a BaseQuickAdapter list to SelectPaymentWayActivity.onPaymentWaySelected
 * on the activity captured at creation.
 */
package com.dallevo.wiiwork.ui.activity.payment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class SelectPaymentWayItemClickListener implements BaseQuickAdapter.OnItemClickListener {
  private final SelectPaymentWayActivity activity;
  private SelectPaymentWayItemClickListener(SelectPaymentWayActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // The adapter, the clicked view and the position all pass through unchanged; this class does
    // no bounds check on the position and does not look up the item.
    activity.onPaymentWaySelected(adapter, view, position);
  }
  public static BaseQuickAdapter.OnItemClickListener create(SelectPaymentWayActivity activity) {
    return new SelectPaymentWayItemClickListener(activity);
  }
}
