/*
 * A stateless Rx callback that casts each emitted value to Integer and passes it to the static
 * ProcessNewActivity.onLoadingShown, with no activity instance involved.
 */
package com.dallevo.wiiwork.ui.activity.process;

import rx.functions.Action1;

final class ProcessNewActivityIntegerAction implements Action1 {
  /**
   * It holds no state, so one shared instance serves every caller.
   */
  private static final ProcessNewActivityIntegerAction INSTANCE = new ProcessNewActivityIntegerAction();

  private ProcessNewActivityIntegerAction() {
  }

  @Override
  public void call(Object p1) {
    ProcessNewActivity.onLoadingShown((Integer) p1);
  }

  /**
   * Always returns the same object; the constructor is private, so no other instance exists.
   */
  public static Action1 getInstance() {
    return INSTANCE;
  }
}
