/*
 * RxJava Action1, the counterpart of the stop listener, that casts each value to Integer and
 * passes it to EnjoyServiceActivity.startLoadingUi.
 */
package com.dallevo.wiiwork.ui.activity.company;

import rx.functions.Action1;

final class EnjoyServiceIntegerConsumer implements Action1 {
  private final EnjoyServiceActivity activity;

  private EnjoyServiceIntegerConsumer(EnjoyServiceActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(EnjoyServiceActivity activity) {
    return new EnjoyServiceIntegerConsumer(activity);
  }

  private static Action1 provide(EnjoyServiceActivity activity) {
    return new EnjoyServiceIntegerConsumer(activity);
  }

  @Override
  public void call(Object t) {
    // A non-Integer emission makes this cast throw ClassCastException before startLoadingUi runs.
    activity.startLoadingUi((Integer) t);
  }
}
