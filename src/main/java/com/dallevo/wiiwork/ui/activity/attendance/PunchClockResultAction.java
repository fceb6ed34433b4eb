/*
 * Passes each emitted value, uncast, along with the stored punch clock activity to
 * PunchClockActivity.access$10700.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import rx.functions.Action1;

final class PunchClockResultAction implements Action1 {
  private final PunchClockActivity activity;

  private PunchClockResultAction(PunchClockActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object value) {
    // Forwards the value to the activity's private handler
    PunchClockActivity.access$10700(activity, value);
  }

  /**
   * Builds a new action per call; the private constructor makes this the only way to get one.
   */
  public static Action1 create(PunchClockActivity activity) {
    return new PunchClockResultAction(activity);
  }
}
