/*
 * Adapts an RxJava Action1 callback to AddressBooksFragment. Each emitted value is cast to Integer
 * and handed to showRefresh on the fragment captured by create.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import rx.functions.Action1;

final class AddressBooksIntegerAction implements Action1 {
  private final AddressBooksFragment fragment;

  private AddressBooksIntegerAction(AddressBooksFragment fragment) {  
    this.fragment = fragment;
  }

  public static Action1 create(AddressBooksFragment fragment) {  
      return new AddressBooksIntegerAction(fragment);
  }

  @Override
  public void call(Object object) {
    // A non-Integer value fails at this cast with ClassCastException. A null passes the cast
    // unchanged.
    fragment.showRefresh((Integer) object);
  }

  private static Action1 createInstance(AddressBooksFragment fragment) {
    return new AddressBooksIntegerAction(fragment);
  }
}
