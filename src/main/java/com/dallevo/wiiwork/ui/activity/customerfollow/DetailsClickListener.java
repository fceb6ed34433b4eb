/*
 * Wraps a CustomFollowDetailsActivity as a View.OnClickListener: create binds one to the activity,
 * and each click passes the clicked view to CustomFollowDetailsActivity.access$11400 along with
 * that activity.
 */
package com.dallevo.wiiwork.ui.activity.customerfollow;

import android.view.View;

final class DetailsClickListener implements View.OnClickListener {
  private final CustomFollowDetailsActivity activity;

  private DetailsClickListener(CustomFollowDetailsActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(CustomFollowDetailsActivity activity) {
    return new DetailsClickListener(activity);
  }

  private static View.OnClickListener newInstance(CustomFollowDetailsActivity activity) {
    return new DetailsClickListener(activity);
  }

  @Override
  public void onClick(View v) {
    CustomFollowDetailsActivity.access$11400(activity, v);
  }
}
