/*
 * Wraps a ContractAddActivity as an RxJava Action1, so each emitted item goes unchanged to the
 * activity's onDataLoaded$app_release.
 */
package com.dallevo.wiiwork.ui.activity.contract;

import rx.functions.Action1;

final class ContractAddDataAction implements Action1 {
  private final ContractAddActivity activity;

  private ContractAddDataAction(ContractAddActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(ContractAddActivity activity) {
    return new ContractAddDataAction(activity);
  }

  private static Action1 newInstance(ContractAddActivity activity) {
    return new ContractAddDataAction(activity);
  }

  @Override
  public void call(Object o) {
    // The item is passed on as a plain Object, so any casting is left to the receiving method.
    activity.onDataLoaded$app_release(o);
  }
}
