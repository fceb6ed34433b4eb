/*
 * Adapts CustomMineFragment.handleCustomerResponse to RxJava's Action1, so a subscription can
 * deliver each emitted item to the fragment.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import rx.functions.Action1;

final class CustomMineUpdateAction implements Action1 {
  private final CustomMineFragment fragment;

  private CustomMineUpdateAction(CustomMineFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object object) {
    // Unlike the count and status actions, this one makes no cast. The object reaches the fragment
    // as it was emitted.
    fragment.handleCustomerResponse(object); }

  public static Action1 create(CustomMineFragment fragment) {
    return new CustomMineUpdateAction(fragment);
  }

  private static Action1 newInstance(CustomMineFragment fragment) {
    return new CustomMineUpdateAction(fragment);
  }
}
