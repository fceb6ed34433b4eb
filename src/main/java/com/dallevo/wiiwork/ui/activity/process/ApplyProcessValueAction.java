/*
 * An Rx callback that hands each emitted value, without a cast, to
 * ApplyProcessActivity.onRulesLoaded on the activity captured by create.
 */
package com.dallevo.wiiwork.ui.activity.process;

import rx.functions.Action1;

final class ApplyProcessValueAction implements Action1 {
  private final ApplyProcessActivity activity;

  private ApplyProcessValueAction(ApplyProcessActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object p1) {
    activity.onRulesLoaded(p1);
  }

  public static Action1 create(ApplyProcessActivity activity) {
    return new ApplyProcessValueAction(activity);
  }
}
