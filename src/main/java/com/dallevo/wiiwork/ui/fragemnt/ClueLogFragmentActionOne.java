/*
 * Forwards each value that an RxJava stream hands to this Action1 straight to
 * ClueLogFragment.showPermissionDenied. Nothing is cast or checked, so the fragment receives the
 * emission as a plain Object.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import rx.functions.Action1;

final class ClueLogFragmentActionOne implements Action1 {
  private final ClueLogFragment fragment;

  private ClueLogFragmentActionOne(ClueLogFragment fragment) {  
    this.fragment = fragment;
  }

  public static Action1 create(ClueLogFragment fragment) {  
      return new ClueLogFragmentActionOne(fragment);
  }

  @Override
  public void call(Object object) {
    fragment.showPermissionDenied(object);
  }

  private static Action1 createInstance(ClueLogFragment fragment) {
    return new ClueLogFragmentActionOne(fragment);
  }
}
