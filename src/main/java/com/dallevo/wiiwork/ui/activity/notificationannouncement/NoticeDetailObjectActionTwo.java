/*
 * Binds a NoticeDetailActivity so that each value given to call is passed unchanged to its
 * lambda$onDataReady$2; create returns a new action for each call.
 */
package com.dallevo.wiiwork.ui.activity.notificationannouncement;

import rx.functions.Action1;

final class NoticeDetailObjectActionTwo implements Action1 {
  /**
   * Held for the action's whole life, so the activity stays reachable while a subscription keeps
   * this action.
   */
  private final NoticeDetailActivity activity;

  private NoticeDetailObjectActionTwo(NoticeDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(java.lang.Object value) {
    activity.lambda$onDataReady$2(value);
  }

  private static Action1 createCopy(NoticeDetailActivity activity) {
    return new NoticeDetailObjectActionTwo(activity);
  }

  public static Action1 create(NoticeDetailActivity activity) {
    return new NoticeDetailObjectActionTwo(activity);
  }
}
