/*
 * Hands each emitted value, unchanged, together with the stored punch clock activity to
 * PunchClockActivity.access$10600.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import rx.functions.Action1;

final class PunchClockStatusAction implements Action1 {
  private final PunchClockActivity activity;

  private PunchClockStatusAction(PunchClockActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object value) {
    // Forwards the value to the activity's private handler
    PunchClockActivity.access$10600(activity, value);
  }

  /**
   * Returns a new action bound to the given activity; the constructor is private, so this is the
   * only entry point.
   */
  public static Action1 create(PunchClockActivity activity) {
    return new PunchClockStatusAction(activity);
  }
}
