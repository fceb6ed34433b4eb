/*
 * Adapts an RxJava 1 Action1 to AddressBooksFragment by passing each emitted value, untouched, to
 * its handleContacts method; instances come only from create, because the constructor is private.
 */
package com.dallevo.wiiwork.ui.fragemnt;

final class AddressBooksDataConsumer implements rx.functions.Action1 {
  private final AddressBooksFragment fragment;

  private AddressBooksDataConsumer(AddressBooksFragment fragment) {
    this.fragment = fragment;
  }

  public static rx.functions.Action1 create(AddressBooksFragment fragment) {
    return new AddressBooksDataConsumer(fragment);
  }

  @Override
  public void call(Object arg) {
    fragment.handleContacts(arg);
  }
}
