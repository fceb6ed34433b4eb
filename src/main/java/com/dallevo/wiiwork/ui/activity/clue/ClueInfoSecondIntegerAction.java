/*
 * This is an Rx Action1 that passes each emitted value to showRefreshing on the clue information
 * activity. It pairs with the action that calls hideRefreshing, and a value that is not an Integer
 * fails at the cast.
 */
package com.dallevo.wiiwork.ui.activity.clue;

import rx.functions.Action1;

final class ClueInfoSecondIntegerAction implements Action1 {
  private final ClueInformationActivity activity;

  private ClueInfoSecondIntegerAction(ClueInformationActivity activity) {
    this.activity = activity;
  }

  public static Action1 of(ClueInformationActivity activity) {
    return new ClueInfoSecondIntegerAction(activity);
  }

  private static Action1 create(ClueInformationActivity activity) {
    return new ClueInfoSecondIntegerAction(activity);
  }

  @Override
  public void call(Object o) {
    activity.showRefreshing((Integer) o);
  }
}
