/*
 * Each instance is built through create for one activity and keeps it for its whole life. Each
 * emission calls that activity's instance method, and since no cast is made, a value of any type
 * reaches HandleServiceData.
 */
package com.dallevo.wiiwork.ui.activity.company;

import rx.functions.Action1;

/**
 * RxJava callback passing each emitted value, untyped, to the activity's HandleServiceData.
 */
final class EnjoyServiceActionListener implements Action1 {
  private final EnjoyServiceActivity activity;

  private EnjoyServiceActionListener(EnjoyServiceActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(EnjoyServiceActivity activity) {
    return new EnjoyServiceActionListener(activity);
  }

  private static Action1 provide(EnjoyServiceActivity activity) {
    return new EnjoyServiceActionListener(activity);
  }

  @Override
  public void call(Object t) {
    activity.HandleServiceData(t);
  }
}
