/*
 * Casts each emitted value to Integer and hands it, with the stored punch clock activity, to
 * PunchClockActivity.access$10300.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import rx.functions.Action1;

final class PunchClockCountAction implements Action1 {
  private final PunchClockActivity activity;

  private PunchClockCountAction(PunchClockActivity activity) {
    this.activity = activity;
  }

  /**
   * A non-Integer value throws ClassCastException before the activity is reached; null passes the
   * cast.
   */
  @Override
  public void call(Object value) {
    // Forwards the value to the activity's private handler
    PunchClockActivity.access$10300(activity, (Integer) value);
  }

  public static Action1 create(PunchClockActivity activity) {
    return new PunchClockCountAction(activity);
  }
}
