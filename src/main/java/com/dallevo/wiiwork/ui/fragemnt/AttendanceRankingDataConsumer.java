/*
 * Adapts an RxJava 1 Action1 to AttendanceRankingFragment by passing each emitted value, uncast
 * and unchanged, to its updateSupportState method; create is the only factory.
 */
package com.dallevo.wiiwork.ui.fragemnt;

final class AttendanceRankingDataConsumer implements rx.functions.Action1 {
  private final AttendanceRankingFragment fragment;

  private AttendanceRankingDataConsumer(AttendanceRankingFragment fragment) {
    this.fragment = fragment;
  }

  public static rx.functions.Action1 create(AttendanceRankingFragment fragment) {
    return new AttendanceRankingDataConsumer(fragment);
  }

  @Override
  public void call(Object arg) {
    fragment.updateSupportState(arg);
  }
}
