/*
 * An Rx callback that forwards each emitted value, without a cast, together with the bound
 * ProcessNewActivity to ProcessNewActivity.access$7300.
 */
package com.dallevo.wiiwork.ui.activity.process;

import rx.functions.Action1;

final class ProcessNewActivityDataAction implements Action1 {
  private final ProcessNewActivity activity;

  private ProcessNewActivityDataAction(ProcessNewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object p1) {
    ProcessNewActivity.access$7300(activity, p1);
  }

  /**
   * The constructor is private; this binds one callback to one activity.
   */
  public static Action1 create(ProcessNewActivity activity) {
    return new ProcessNewActivityDataAction(activity);
  }
}
