/*
 * RxJava Action1 that forwards each emitted value, uncast, to
 * ContractListActivity.handleContractResponse, leaving any type checks to that method and holding
 * the activity for the action's lifetime.
 */
package com.dallevo.wiiwork.ui.activity.contract;

import rx.functions.Action1;

final class ContractListResultAction implements Action1 {
  private final ContractListActivity activity;

  private ContractListResultAction(ContractListActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(ContractListActivity activity) {
    return new ContractListResultAction(activity);
  }

  @Override public void call(Object contractBase) {
    activity.handleContractResponse(contractBase);
  }
}
