/*
 * Bridges an RxJava Action1 to ClueLogFragment. Every value passed to call goes unchanged, as an
 * Object, to showClues on the fragment supplied to create.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import rx.functions.Action1;

final class ClueLogUpdateAction implements Action1 {
  private final ClueLogFragment fragment;

  private ClueLogUpdateAction(ClueLogFragment fragment) {  
    this.fragment = fragment;
  }

  public static Action1 create(ClueLogFragment fragment) {  
      return new ClueLogUpdateAction(fragment);
  }

  @Override
  public void call(Object object) {
    fragment.showClues(object);
  }

  private static Action1 createInstance(ClueLogFragment fragment) {
    return new ClueLogUpdateAction(fragment);
  }
}
