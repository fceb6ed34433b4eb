/*
 * Adapts SessionVisitActivity.onAddVisitSuccess to an RxJava Action1, so a subscription result is
 * handed straight to the activity.
 */
package com.dallevo.wiiwork.ui.activity.customerfollow;

import rx.functions.Action1;

final class SessionVisitSecondAction implements Action1 {
  private final SessionVisitActivity activity;

  private SessionVisitSecondAction(SessionVisitActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object data) {
    // Action1 is raw here, so the data is forwarded as a plain Object with no cast.
    activity.onAddVisitSuccess(data);
  }

  public static Action1 create(SessionVisitActivity activity) {
    return new SessionVisitSecondAction(activity);
  }

  private static Action1 newInstance(SessionVisitActivity activity) {
    return new SessionVisitSecondAction(activity);
  }
}
