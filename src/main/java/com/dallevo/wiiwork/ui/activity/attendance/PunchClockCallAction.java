/*
 * Feeds each emitted value, uncast, into PunchClockActivity.onRuleLoaded for the activity stored
 * at creation.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import rx.functions.Action1;

final class PunchClockCallAction implements Action1 {
  private final PunchClockActivity activity;

  private PunchClockCallAction(PunchClockActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object value) {
    activity.onRuleLoaded(value);
  }

  /**
   * Each call wraps the given activity in a new action.
   */
  public static Action1 create(PunchClockActivity activity) {
    return new PunchClockCallAction(activity);
  }
}
