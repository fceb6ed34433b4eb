/*
 * Packages a CustomFollowDetailsActivity and a list as a Runnable: create captures both, and run
 * hands that same list to CustomFollowDetailsActivity.access$11600 with the activity, on whatever
 * thread executes it.
 */
package com.dallevo.wiiwork.ui.activity.customerfollow;

import java.util.List;

final class ListRefreshRunnable implements Runnable {
  private final CustomFollowDetailsActivity activity;
  private final List list;

  private ListRefreshRunnable(CustomFollowDetailsActivity activity, List list) {
    this.activity = activity;
    this.list = list;
  }

  public static Runnable create(CustomFollowDetailsActivity activity, List list) {
    return new ListRefreshRunnable(activity, list);
  }

  private static Runnable newInstance(CustomFollowDetailsActivity activity, List list) {
    return new ListRefreshRunnable(activity, list);
  }

  @Override
  public void run() {
    CustomFollowDetailsActivity.access$11600(activity, list);
  }
}
