/*
 * Adapts an RxJava 1 Action1 to AttendanceRankingFragment by passing each emitted value, uncast
 * and unchanged, to its showRankingList method; create is the only factory.
 */
package com.dallevo.wiiwork.ui.fragemnt;

final class AttendanceRankingObjectConsumer implements rx.functions.Action1 {
  private final AttendanceRankingFragment fragment;

  private AttendanceRankingObjectConsumer(AttendanceRankingFragment fragment) {
    this.fragment = fragment;
  }

  public static rx.functions.Action1 create(AttendanceRankingFragment fragment) {
    return new AttendanceRankingObjectConsumer(fragment);
  }

  @Override
  public void call(Object arg) {
    fragment.showRankingList(arg);
  }
}
