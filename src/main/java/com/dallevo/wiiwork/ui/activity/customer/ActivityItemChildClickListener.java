/*
 * Adapter item-child click listener that forwards the adapter, the clicked child view and the row
 * position, unchanged, to the activity's onCustomItemChildClick; only the activity reference is
 * kept between calls.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class ActivityItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
  private final CustomInformationSetActivity activity;

  private ActivityItemChildClickListener(CustomInformationSetActivity activity) {
    this.activity = activity;
  }

  public static BaseQuickAdapter.OnItemChildClickListener create(
      CustomInformationSetActivity activity) {
    return new ActivityItemChildClickListener(activity);
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    activity.onCustomItemChildClick(adapter, view, position);
  }
}
