/*
 * Routes row clicks from a BaseQuickAdapter to CustomFollowDetailsActivity. create binds one
 * activity, and each onItemClick passes the adapter, view and position unchanged to the activity's
 * onItemClick.
 */
package com.dallevo.wiiwork.ui.activity.customerfollow;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class CustomFollowDetailsItemClickListener implements BaseQuickAdapter.OnItemClickListener {
  private final CustomFollowDetailsActivity activity;

  private CustomFollowDetailsItemClickListener(CustomFollowDetailsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // Unlike the child-click bridge, no list is bound here; only the adapter, the view and the
    // position reach the activity.
    activity.onItemClick(adapter, view, position);
  }

  public static BaseQuickAdapter.OnItemClickListener create(CustomFollowDetailsActivity activity) {
    return new CustomFollowDetailsItemClickListener(activity);
  }

  private static BaseQuickAdapter.OnItemClickListener newInstance(CustomFollowDetailsActivity activity) {
    return new CustomFollowDetailsItemClickListener(activity);
  }
}
