/*
 * RxJava Action1 that casts each emitted value to Integer and passes it to the activity's
 * hideLoadingIndicator; a non-Integer value throws ClassCastException.
 */
package com.dallevo.wiiwork.ui.activity.contract;

import rx.functions.Action1;

final class ContractListIndexAction implements Action1 {
  private final ContractListActivity activity;

  private ContractListIndexAction(ContractListActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(ContractListActivity activity) {
    return new ContractListIndexAction(activity);
  }

  @Override public void call(Object index) {
    activity.hideLoadingIndicator((Integer) index);
  }
}
