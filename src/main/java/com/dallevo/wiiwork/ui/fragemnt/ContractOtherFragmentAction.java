/*
 * Action1 that forwards each emitted value, untyped, to ContractOtherFragment.onContractsLoaded on
 * the fragment given to create.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import rx.functions.Action1;

final class ContractOtherFragmentAction implements Action1 {
  private final ContractOtherFragment fragment;

  private ContractOtherFragmentAction(ContractOtherFragment fragment) {  
    this.fragment = fragment;
  }

  public static Action1 create(ContractOtherFragment fragment) {  
      return new ContractOtherFragmentAction(fragment);
  }

  @Override
  public void call(Object object) {
    fragment.onContractsLoaded(object);
  }

  private static Action1 createInstance(ContractOtherFragment fragment) {
    return new ContractOtherFragmentAction(fragment);
  }
}
