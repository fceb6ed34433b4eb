/*
 * RxJava Action1 that forwards each emitted value unchanged to NewPlanDetailActivity.onPlanLoaded.
 * Every instance is tied to the one activity passed to of, and the value stays typed as Object.
 */
package com.dallevo.wiiwork.ui.activity.newplan;

import rx.functions.Action1;

final class PlanDetailCallbackOne implements Action1 {
  private final NewPlanDetailActivity activity;

  private PlanDetailCallbackOne(NewPlanDetailActivity activity) {
    this.activity = activity;
  }

  public static Action1 of(NewPlanDetailActivity activity) {
    return new PlanDetailCallbackOne(activity);
  }

  private static Action1 create(NewPlanDetailActivity activity) {
    return new PlanDetailCallbackOne(activity);
  }

  @Override
  public void call(Object datapushMap) {
    activity.onPlanLoaded(datapushMap);
  }
}
