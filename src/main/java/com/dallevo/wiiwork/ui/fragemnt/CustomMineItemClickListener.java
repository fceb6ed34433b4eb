/*
 * Routes BaseQuickAdapter item clicks to CustomMineFragment.onCustomerItemClick. It keeps a
 * fragment reference so the adapter can hold a plain listener object.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class CustomMineItemClickListener implements BaseQuickAdapter.OnItemClickListener {
  private final CustomMineFragment fragment;

  private CustomMineItemClickListener(CustomMineFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // Adapter, view and position pass through unchanged. Position is whatever index
    // BaseQuickAdapter reports and is not checked against the list size here.
    fragment.onCustomerItemClick(adapter, view, position); }

  /**
   * Returns a fresh listener on every call.
   */
  public static BaseQuickAdapter.OnItemClickListener create(CustomMineFragment fragment) {
    return new CustomMineItemClickListener(fragment);
  }

  private static BaseQuickAdapter.OnItemClickListener newInstance(CustomMineFragment fragment) {
    return new CustomMineItemClickListener(fragment);
  }
}
