/*
 * Adapts SessionVisitActivity.onEditVisitSuccess to an RxJava Action1, so a value emitted by a
 * subscription is handed straight to the activity.
 */
package com.dallevo.wiiwork.ui.activity.customerfollow;

import rx.functions.Action1;

final class SessionVisitFirstAction implements Action1 {
  private final SessionVisitActivity activity;

  private SessionVisitFirstAction(SessionVisitActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object data) {
    // The value arrives as Object because Action1 is used raw, and it is passed on without a cast.
    activity.onEditVisitSuccess(data);
  }

  public static Action1 create(SessionVisitActivity activity) {
    return new SessionVisitFirstAction(activity);
  }

  private static Action1 newInstance(SessionVisitActivity activity) {
    return new SessionVisitFirstAction(activity);
  }
}
