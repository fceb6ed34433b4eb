/*
 * An Rx callback that passes each emitted value, uncast and unchecked, to
 * ApplyProcessActivity.onTemplatesLoaded on the activity given to create.
 */
package com.dallevo.wiiwork.ui.activity.process;

import rx.functions.Action1;

final class ApplyProcessDataAction implements Action1 {
  private final ApplyProcessActivity activity;

  private ApplyProcessDataAction(ApplyProcessActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object p1) {
    activity.onTemplatesLoaded(p1);
  }

  public static Action1 create(ApplyProcessActivity activity) {
    return new ApplyProcessDataAction(activity);
  }
}
