/*
 * Passes each value an RxJava 1 subscription emits to AttendanceRankingFragment.hideRefresh, cast
 * to Integer, so an emission of another type raises ClassCastException.
 */
package com.dallevo.wiiwork.ui.fragemnt;

final class AttendanceRankingIntegerConsumer implements rx.functions.Action1 {
  private final AttendanceRankingFragment fragment;

  private AttendanceRankingIntegerConsumer(AttendanceRankingFragment fragment) {
    this.fragment = fragment;
  }

  public static rx.functions.Action1 create(AttendanceRankingFragment fragment) {
    return new AttendanceRankingIntegerConsumer(fragment);
  }

  @Override
  public void call(Object arg) {
    fragment.hideRefresh((Integer) arg);
  }
}
