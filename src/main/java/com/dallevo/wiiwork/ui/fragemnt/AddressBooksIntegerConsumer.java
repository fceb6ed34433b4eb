/*
 * Forwards each value emitted to this RxJava 1 Action1 to AddressBooksFragment.hideRefresh, cast
 * to Integer, so an emission of any other type raises ClassCastException.
 */
package com.dallevo.wiiwork.ui.fragemnt;

final class AddressBooksIntegerConsumer implements rx.functions.Action1 {
  private final AddressBooksFragment fragment;

  private AddressBooksIntegerConsumer(AddressBooksFragment fragment) {
    this.fragment = fragment;
  }

  public static rx.functions.Action1 create(AddressBooksFragment fragment) {
    return new AddressBooksIntegerConsumer(fragment);
  }

  @Override
  public void call(Object arg) {
    fragment.hideRefresh((Integer) arg);
  }
}
