/*
 * Lets an RxJava stream deliver each emitted value to DayAttendanceFragment.onDepartmentsLoaded
 * through the Action1 interface.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import rx.functions.Action1;

final class DayAttendanceDataAction implements Action1 {
  private final DayAttendanceFragment fragment;

  private DayAttendanceDataAction(DayAttendanceFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object object) {
    // No cast happens, so whatever type the stream emits reaches the fragment unchanged.
    fragment.onDepartmentsLoaded(object); }

  /**
   * Builds a new action on every call.
   */
  public static Action1 create(DayAttendanceFragment fragment) {
    return new DayAttendanceDataAction(fragment);
  }

  private static Action1 newInstance(DayAttendanceFragment fragment) {
    return new DayAttendanceDataAction(fragment);
  }
}
