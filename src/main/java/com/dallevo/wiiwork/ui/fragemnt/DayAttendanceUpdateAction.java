/*
 * Converts DayAttendanceFragment.showAttendance into an RxJava Action1, so each value a
 * subscription emits is handed to the fragment.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import rx.functions.Action1;

final class DayAttendanceUpdateAction implements Action1 {
  private final DayAttendanceFragment fragment;

  private DayAttendanceUpdateAction(DayAttendanceFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object object) {
    // The object is forwarded without a cast, so this action accepts any emitted type.
    fragment.showAttendance(object); }

  public static Action1 create(DayAttendanceFragment fragment) {
    return new DayAttendanceUpdateAction(fragment);
  }

  private static Action1 newInstance(DayAttendanceFragment fragment) {
    return new DayAttendanceUpdateAction(fragment);
  }
}
