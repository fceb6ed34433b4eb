/*
 * Action1 whose call casts the incoming value to Integer and passes it to
 * CustomAnalysisFragment.hideRefreshing. It mirrors CustomAnalysisIntegerAction, which routes
 * Integer values to showRefreshing.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import rx.functions.Action1;

final class CustomAnalysisIntegerUpdateAction implements Action1 {
  private final CustomAnalysisFragment fragment;

  private CustomAnalysisIntegerUpdateAction(CustomAnalysisFragment fragment) {  
    this.fragment = fragment;
  }

  public static Action1 create(CustomAnalysisFragment fragment) {  
      return new CustomAnalysisIntegerUpdateAction(fragment);
  }

  @Override
  public void call(Object object) {
    // The cast throws ClassCastException if the stream emits anything other than an Integer.
    fragment.hideRefreshing((Integer) object);
  }

  private static Action1 createInstance(CustomAnalysisFragment fragment) {
    return new CustomAnalysisIntegerUpdateAction(fragment);
  }
}
