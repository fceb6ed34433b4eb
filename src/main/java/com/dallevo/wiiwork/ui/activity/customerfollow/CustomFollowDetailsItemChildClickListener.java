/*
 * Bridges child-view clicks inside a BaseQuickAdapter list back to CustomFollowDetailsActivity.
 * create binds the activity and a list. Every onItemChildClick forwards that list to the
 * activity's onItemChildClick, along with the adapter, the clicked view and the position.
 */
package com.dallevo.wiiwork.ui.activity.customerfollow;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

final class CustomFollowDetailsItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
  private final CustomFollowDetailsActivity activity;

  private final List items;

  private CustomFollowDetailsItemChildClickListener(CustomFollowDetailsActivity activity,
      List items) {
    this.activity = activity;
    // The list reference is kept as passed, not copied, so the activity receives whatever the list
    // holds at click time.
    this.items = items;
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    activity.onItemChildClick(items, adapter, view, position);
  }

  public static BaseQuickAdapter.OnItemChildClickListener create(CustomFollowDetailsActivity activity, List items) {
    return new CustomFollowDetailsItemChildClickListener(activity, items);
  }

  private static BaseQuickAdapter.OnItemChildClickListener newInstance(CustomFollowDetailsActivity activity, List items) {
    return new CustomFollowDetailsItemChildClickListener(activity, items);
  }
}
