/*
 * Casts each emitted value to Integer and passes it to ClueMineFragment.showRefreshing. It pairs
 * with ClueMineIntegerUpdateAction, which routes Integer values to hideRefreshing instead.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import rx.functions.Action1;

final class ClueMineIntegerAction implements Action1 {
  private final ClueMineFragment fragment;

  private ClueMineIntegerAction(ClueMineFragment fragment) {  
    this.fragment = fragment;
  }

  public static Action1 create(ClueMineFragment fragment) {  
      return new ClueMineIntegerAction(fragment);
  }

  @Override
  public void call(Object object) {
    fragment.showRefreshing((Integer) object);
  }

  private static Action1 createInstance(ClueMineFragment fragment) {
    return new ClueMineIntegerAction(fragment);
  }
}
