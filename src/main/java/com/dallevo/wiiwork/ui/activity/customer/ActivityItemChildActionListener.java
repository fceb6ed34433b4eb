/*
 * Adapter item-child click listener that hands the adapter, the clicked child view and its
 * position, unchanged, to the activity's onItemChildAction; it holds nothing but the activity
 * reference.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class ActivityItemChildActionListener implements BaseQuickAdapter.OnItemChildClickListener {
  private final CustomInformationSetActivity activity;

  private ActivityItemChildActionListener(CustomInformationSetActivity activity) {
    this.activity = activity;
  }

  public static BaseQuickAdapter.OnItemChildClickListener create(
      CustomInformationSetActivity activity) {
    return new ActivityItemChildActionListener(activity);
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    activity.onItemChildAction(adapter, view, position);
  }
}
