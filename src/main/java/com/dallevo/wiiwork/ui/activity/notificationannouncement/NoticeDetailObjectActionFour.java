/*
 * Binds a NoticeDetailActivity so that each value given to call is passed unchanged to its
 * lambda$addComment$3; create returns a new action for each call.
 */
package com.dallevo.wiiwork.ui.activity.notificationannouncement;

import rx.functions.Action1;

final class NoticeDetailObjectActionFour implements Action1 {
  /**
   * Held for the action's whole life, so the activity stays reachable while a subscription keeps
   * this action.
   */
  private final NoticeDetailActivity activity;

  private NoticeDetailObjectActionFour(NoticeDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(java.lang.Object value) {
    activity.lambda$addComment$3(value);
  }

  private static Action1 createCopy(NoticeDetailActivity activity) {
    return new NoticeDetailObjectActionFour(activity);
  }

  public static Action1 create(NoticeDetailActivity activity) {
    return new NoticeDetailObjectActionFour(activity);
  }
}
