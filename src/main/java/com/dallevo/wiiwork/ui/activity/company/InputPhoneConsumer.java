/*
 * RxJava Action1 that hands each emitted value, uncast, to InputPhoneActivity.onJoinSuccess on the
 * activity it was created for.
 */
package com.dallevo.wiiwork.ui.activity.company;

import rx.functions.Action1;

final class InputPhoneConsumer implements Action1 {
  /**
   * Holding the activity keeps it reachable while a subscription holds this action.
   */
  private final InputPhoneActivity activity;

  private InputPhoneConsumer(InputPhoneActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(InputPhoneActivity activity) {
    return new InputPhoneConsumer(activity);
  }

  private static Action1 provide(InputPhoneActivity activity) {
    return new InputPhoneConsumer(activity);
  }

  @Override
  public void call(Object t) {
    activity.onJoinSuccess(t);
  }
}
