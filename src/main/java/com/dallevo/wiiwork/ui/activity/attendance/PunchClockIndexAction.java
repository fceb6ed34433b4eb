/*
 * Casts each emitted value to Integer and passes it, with the stored punch clock activity, to
 * PunchClockActivity.access$10500.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import rx.functions.Action1;

final class PunchClockIndexAction implements Action1 {
  private final PunchClockActivity activity;

  private PunchClockIndexAction(PunchClockActivity activity) {
    this.activity = activity;
  }

  /**
   * Anything other than an Integer fails the cast with ClassCastException; a null value gets
   * through it.
   */
  @Override
  public void call(Object value) {
    // Forwards the value to the activity's private handler
    PunchClockActivity.access$10500(activity, (Integer) value);
  }

  public static Action1 create(PunchClockActivity activity) {
    return new PunchClockIndexAction(activity);
  }
}
