/*
 * Casts each emitted value to Integer and calls CustomAnalysisFragment.showRefreshing with it.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import rx.functions.Action1;

final class CustomAnalysisIntegerAction implements Action1 {
  private final CustomAnalysisFragment fragment;

  private CustomAnalysisIntegerAction(CustomAnalysisFragment fragment) {  
    this.fragment = fragment;
  }

  public static Action1 create(CustomAnalysisFragment fragment) {  
      return new CustomAnalysisIntegerAction(fragment);
  }

  @Override
  public void call(Object object) {
    // A non-Integer value throws ClassCastException here, while a null is cast without error and
    // passed on.
    fragment.showRefreshing((Integer) object);
  }

  private static Action1 createInstance(CustomAnalysisFragment fragment) {
    return new CustomAnalysisIntegerAction(fragment);
  }
}
