/*
 * Action1 for ClueMineFragment that casts each value to Integer and calls hideRefreshing with it.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import rx.functions.Action1;

final class ClueMineIntegerUpdateAction implements Action1 {
  private final ClueMineFragment fragment;

  private ClueMineIntegerUpdateAction(ClueMineFragment fragment) {  
    this.fragment = fragment;
  }

  public static Action1 create(ClueMineFragment fragment) {  
      return new ClueMineIntegerUpdateAction(fragment);
  }

  @Override
  public void call(Object object) {
    // A value of any other type fails here with ClassCastException before the fragment is reached.
    fragment.hideRefreshing((Integer) object);
  }

  private static Action1 createInstance(ClueMineFragment fragment) {
    return new ClueMineIntegerUpdateAction(fragment);
  }
}
