/*
 * RxJava Action1 bound through of to one NewPlanDetailActivity, which passes each received value
 * as an Object to that activity's onPlanDeleted.
 */
package com.dallevo.wiiwork.ui.activity.newplan;

import rx.functions.Action1;

final class PlanDetailCallbackTwo implements Action1 {
  private final NewPlanDetailActivity activity;

  private PlanDetailCallbackTwo(NewPlanDetailActivity activity) {
    this.activity = activity;
  }

  public static Action1 of(NewPlanDetailActivity activity) {
    return new PlanDetailCallbackTwo(activity);
  }

  private static Action1 create(NewPlanDetailActivity activity) {
    return new PlanDetailCallbackTwo(activity);
  }

  @Override
  public void call(Object datapushMap) {
    activity.onPlanDeleted(datapushMap);
  }
}
