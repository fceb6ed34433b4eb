/*
 * Turns a SelectCustomerActivity into a list item click listener, so a tap on a row calls the
 * activity's returnSingleCustomer with the adapter, the clicked view and the row position.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class SelectCustomerItemClickListener implements BaseQuickAdapter.OnItemClickListener {
  private final SelectCustomerActivity activity;

  private SelectCustomerItemClickListener(SelectCustomerActivity activity) {
    this.activity = activity;
  }

  /**
   * The adapter, view and position are passed along unchanged; looking up the row's item is left
   * to the activity.
   */
  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    activity.returnSingleCustomer(adapter, view, position);
  }

  /**
   * Returns a new listener each time; it holds a reference to the activity.
   */
  public static BaseQuickAdapter.OnItemClickListener create(SelectCustomerActivity activity) {
    return new SelectCustomerItemClickListener(activity);
  }

  private static BaseQuickAdapter.OnItemClickListener createInstance(SelectCustomerActivity activity) {
    return new SelectCustomerItemClickListener(activity);
  }
}
