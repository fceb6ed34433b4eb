/*
 * Passes each value an RxJava 1 subscription emits to AttendanceRankingFragment.showRefresh, cast
 * to Integer, so an emission of another type raises ClassCastException.
 */
package com.dallevo.wiiwork.ui.fragemnt;

final class AttendanceRankingCountConsumer implements rx.functions.Action1 {
  private final AttendanceRankingFragment fragment;

  private AttendanceRankingCountConsumer(AttendanceRankingFragment fragment) {
    this.fragment = fragment;
  }

  public static rx.functions.Action1 create(AttendanceRankingFragment fragment) {
    return new AttendanceRankingCountConsumer(fragment);
  }

  @Override
  public void call(Object arg) {
    fragment.showRefresh((Integer) arg);
  }
}
