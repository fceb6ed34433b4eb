/*
 * Adapts a NewPlanDetailActivity to BaseQuickAdapter's child-view click callback. of wraps the
 * activity, and each tap on a view inside a list row is passed, with its row position, to
 * onAppendixChildClick.
 */
package com.dallevo.wiiwork.ui.activity.newplan;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class ItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
  private final NewPlanDetailActivity activity;

  private ItemChildClickListener(NewPlanDetailActivity activity) {
    this.activity = activity;
  }

  public static BaseQuickAdapter.OnItemChildClickListener of(NewPlanDetailActivity activity) {
    return new ItemChildClickListener(activity);
  }

  private static BaseQuickAdapter.OnItemChildClickListener create(NewPlanDetailActivity activity) {
    return new ItemChildClickListener(activity);
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    activity.onAppendixChildClick(adapter, view, position);
  }
}
