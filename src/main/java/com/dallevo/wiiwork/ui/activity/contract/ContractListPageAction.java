/*
 * RxJava Action1 bound to one ContractListActivity; each emitted page value is cast to Integer and
 * handed to showLoadingIndicator, throwing ClassCastException if it is not one.
 */
package com.dallevo.wiiwork.ui.activity.contract;

import rx.functions.Action1;

final class ContractListPageAction implements Action1 {
  private final ContractListActivity activity;

  private ContractListPageAction(ContractListActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(ContractListActivity activity) {
    return new ContractListPageAction(activity);
  }

  @Override public void call(Object page) {
    activity.showLoadingIndicator((Integer) page);
  }
}
