/*
 * Wraps a call to CustomFollowDetailsActivity.handleItems in a Runnable, so handling a list can
 * wait until the Runnable runs. The list is bound by reference at create time, and run passes it
 * in whatever state it is in then.
 */
package com.dallevo.wiiwork.ui.activity.customerfollow;

import java.util.List;

final class CustomFollowDetailsTask implements Runnable {
  private final CustomFollowDetailsActivity activity;

  private final List items;

  private CustomFollowDetailsTask(CustomFollowDetailsActivity activity, List items) {
    this.activity = activity;
    this.items = items;
  }

  @Override
  public void run() {
    activity.handleItems(items);
  }

  public static Runnable create(CustomFollowDetailsActivity activity, List items) {
    return new CustomFollowDetailsTask(activity, items);
  }

  private static Runnable newInstance(CustomFollowDetailsActivity activity, List items) {
    return new CustomFollowDetailsTask(activity, items);
  }
}
