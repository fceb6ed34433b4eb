/*
 * Adapts FollowRanksActivity.onRanksLoaded to an RxJava Action1, so the activity method can serve
 * as a subscription callback.
 */
package com.dallevo.wiiwork.ui.activity.customerfollow;

import rx.functions.Action1;

final class FollowRanksActionListener implements Action1 {
  private final FollowRanksActivity activity;

  private FollowRanksActionListener(FollowRanksActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object response) {
    // Action1 is used raw, so each emitted object reaches the activity untyped and without a cast.
    activity.onRanksLoaded(response);
  }

  public static Action1 create(FollowRanksActivity activity) {
    return new FollowRanksActionListener(activity);
  }

  private static Action1 newInstance(FollowRanksActivity activity) {
    return new FollowRanksActionListener(activity);
  }
}
