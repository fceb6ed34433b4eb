/*
 * Adapts the record activity to an RxJava Action1: each emitted value is passed unchanged, with
 * the stored activity, to AttendanceRecordActivity.access$10400.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import rx.functions.Action1;

final class AttendanceRecordAction implements Action1 {
  private final AttendanceRecordActivity activity;

  private AttendanceRecordAction(AttendanceRecordActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object value) {
    // Forwards the value to the activity's private handler
    AttendanceRecordActivity.access$10400(activity, value);
  }

  /**
   * Each call builds a new wrapper bound to the given activity.
   */
  public static Action1 create(AttendanceRecordActivity activity) {
    return new AttendanceRecordAction(activity);
  }
}
