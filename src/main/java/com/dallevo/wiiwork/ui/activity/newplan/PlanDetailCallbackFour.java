/*
 * RxJava Action1 that hands each value it receives, as a plain Object, to
 * NewPlanDetailActivity.onCommentDeleted. of creates one wrapper bound to the given activity.
 */
package com.dallevo.wiiwork.ui.activity.newplan;

import rx.functions.Action1;

final class PlanDetailCallbackFour implements Action1 {
  private final NewPlanDetailActivity activity;

  private PlanDetailCallbackFour(NewPlanDetailActivity activity) {
    this.activity = activity;
  }

  public static Action1 of(NewPlanDetailActivity activity) {
    return new PlanDetailCallbackFour(activity);
  }

  private static Action1 create(NewPlanDetailActivity activity) {
    return new PlanDetailCallbackFour(activity);
  }

  @Override
  public void call(Object datapushMap) {
    activity.onCommentDeleted(datapushMap);
  }
}
