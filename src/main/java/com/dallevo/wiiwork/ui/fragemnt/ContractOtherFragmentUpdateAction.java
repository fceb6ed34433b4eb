/*
 * Sends each value from the Rx stream to ContractOtherFragment.showPermissionError without casting
 * it. It is the fragment's second Action1, alongside ContractOtherFragmentAction, which targets
 * onContractsLoaded.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import rx.functions.Action1;

final class ContractOtherFragmentUpdateAction implements Action1 {
  private final ContractOtherFragment fragment;

  private ContractOtherFragmentUpdateAction(ContractOtherFragment fragment) {  
    this.fragment = fragment;
  }

  public static Action1 create(ContractOtherFragment fragment) {  
      return new ContractOtherFragmentUpdateAction(fragment);
  }

  @Override
  public void call(Object object) {
    fragment.showPermissionError(object);
  }

  private static Action1 createInstance(ContractOtherFragment fragment) {
    return new ContractOtherFragmentUpdateAction(fragment);
  }
}
