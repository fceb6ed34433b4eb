/*
 * Adapts the place-order activity's own onItemChildClick to the BaseQuickAdapter child-click
 * listener interface. The adapter, the clicked child view and the row position are passed through
 * unchanged to the activity captured by create.
 */
package com.dallevo.wiiwork.ui.activity.order;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class PlaceOrderItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
  private final PlaceOrderActivity activity;

  private PlaceOrderItemChildClickListener(PlaceOrderActivity activity) {
    this.activity = activity;
  }

  public static BaseQuickAdapter.OnItemChildClickListener create(PlaceOrderActivity activity) {
    return new PlaceOrderItemChildClickListener(activity);
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    activity.onItemChildClick(adapter, view, position);
  }
}
