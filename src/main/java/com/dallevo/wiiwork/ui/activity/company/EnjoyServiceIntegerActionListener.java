/*
 * RxJava Action1 that casts each emitted value to Integer and passes it to
 * EnjoyServiceActivity.stopLoadingUi.
 */
package com.dallevo.wiiwork.ui.activity.company;

import rx.functions.Action1;

final class EnjoyServiceIntegerActionListener implements Action1 {
  private final EnjoyServiceActivity activity;

  private EnjoyServiceIntegerActionListener(EnjoyServiceActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(EnjoyServiceActivity activity) {
    return new EnjoyServiceIntegerActionListener(activity);
  }

  private static Action1 provide(EnjoyServiceActivity activity) {
    return new EnjoyServiceIntegerActionListener(activity);
  }

  @Override
  public void call(Object t) {
    // The cast throws ClassCastException if the emitted value is not an Integer, so the source
    // must emit only Integer values.
    activity.stopLoadingUi((Integer) t);
  }
}
