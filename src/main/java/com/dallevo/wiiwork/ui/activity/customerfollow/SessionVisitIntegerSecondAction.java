/*
 * Turns each emitted value into a call to SessionVisitActivity.showLoadingState, so it can serve
 * as an RxJava Action1 callback.
 */
package com.dallevo.wiiwork.ui.activity.customerfollow;

import rx.functions.Action1;

final class SessionVisitIntegerSecondAction implements Action1 {
  private final SessionVisitActivity activity;

  private SessionVisitIntegerSecondAction(SessionVisitActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object integer) {
    // The cast requires an Integer; any other emitted type throws ClassCastException before the
    // activity is called.
    activity.showLoadingState((Integer) integer);
  }

  public static Action1 create(SessionVisitActivity activity) {
    return new SessionVisitIntegerSecondAction(activity);
  }

  private static Action1 newInstance(SessionVisitActivity activity) {
    return new SessionVisitIntegerSecondAction(activity);
  }
}
