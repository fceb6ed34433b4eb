/*
 * Hands every value this Action1 receives to ClueOtherFragment.handleClueList. No casting happens
 * here, so the fragment gets the emission as an untyped Object.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import rx.functions.Action1;

final class ClueOtherFragmentAction implements Action1 {
  private final ClueOtherFragment fragment;

  private ClueOtherFragmentAction(ClueOtherFragment fragment) {  
    this.fragment = fragment;
  }

  public static Action1 create(ClueOtherFragment fragment) {  
      return new ClueOtherFragmentAction(fragment);
  }

  @Override
  public void call(Object object) {
    fragment.handleClueList(object);
  }

  private static Action1 createInstance(ClueOtherFragment fragment) {
    return new ClueOtherFragmentAction(fragment);
  }
}
