/*
 * Turns a ContractAddActivity into an RxJava Action1 that hands each emitted item to the
 * activity's static onLoadingShow$app_release.
 */
package com.dallevo.wiiwork.ui.activity.contract;

import rx.functions.Action1;

final class ContractAddLoadingShowAction implements Action1 {
  private final ContractAddActivity activity;

  private ContractAddLoadingShowAction(ContractAddActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(ContractAddActivity activity) {
    return new ContractAddLoadingShowAction(activity);
  }

  private static Action1 newInstance(ContractAddActivity activity) {
    return new ContractAddLoadingShowAction(activity);
  }

  @Override
  public void call(Object o) {
    // The Integer cast means the source must emit Integers, or a ClassCastException is thrown
    // here. The activity is supplied as the first argument.
    ContractAddActivity.onLoadingShow$app_release(activity, (Integer) o);
  }
}
