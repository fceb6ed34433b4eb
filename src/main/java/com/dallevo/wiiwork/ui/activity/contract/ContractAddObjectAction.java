/*
 * Wraps a ContractAddActivity as an RxJava Action1, sending each emitted item to the static
 * onObjectLoaded$app_release together with that activity.
 */
package com.dallevo.wiiwork.ui.activity.contract;

import rx.functions.Action1;

final class ContractAddObjectAction implements Action1 {
  private final ContractAddActivity activity;

  private ContractAddObjectAction(ContractAddActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(ContractAddActivity activity) {
    return new ContractAddObjectAction(activity);
  }

  private static Action1 newInstance(ContractAddActivity activity) {
    return new ContractAddObjectAction(activity);
  }

  @Override
  public void call(Object o) {
    // The item stays an Object, so the static method decides how to read it.
    ContractAddActivity.onObjectLoaded$app_release(activity, o);
  }
}
