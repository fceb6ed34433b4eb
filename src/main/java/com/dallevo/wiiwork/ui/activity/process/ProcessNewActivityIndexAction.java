/*
 * An Rx callback that casts each emitted value to Integer and passes it to
 * ProcessNewActivity.completeLoad on the activity captured by create.
 */
package com.dallevo.wiiwork.ui.activity.process;

import rx.functions.Action1;

final class ProcessNewActivityIndexAction implements Action1 {
  private final ProcessNewActivity activity;

  private ProcessNewActivityIndexAction(ProcessNewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object p1) {
    // A non-Integer emission throws ClassCastException before completeLoad is reached.
    activity.completeLoad((Integer) p1);
  }

  public static Action1 create(ProcessNewActivity activity) {
    return new ProcessNewActivityIndexAction(activity);
  }
}
