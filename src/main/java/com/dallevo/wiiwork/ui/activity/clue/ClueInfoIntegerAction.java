/*
 * This is an Rx Action1 that passes each emitted value to hideRefreshing on the clue information
 * activity. The raw Object is cast to Integer, so emitting any other type throws
 * ClassCastException.
 */
package com.dallevo.wiiwork.ui.activity.clue;

import rx.functions.Action1;

final class ClueInfoIntegerAction implements Action1 {
  private final ClueInformationActivity activity;

  private ClueInfoIntegerAction(ClueInformationActivity activity) {
    this.activity = activity;
  }

  public static Action1 of(ClueInformationActivity activity) {
    return new ClueInfoIntegerAction(activity);
  }

  private static Action1 create(ClueInformationActivity activity) {
    return new ClueInfoIntegerAction(activity);
  }

  @Override
  public void call(Object o) {
    activity.hideRefreshing((Integer) o);
  }
}
