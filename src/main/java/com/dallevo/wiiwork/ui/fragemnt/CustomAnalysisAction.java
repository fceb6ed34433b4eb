/*
 * Routes every value delivered to this Action1 to CustomAnalysisFragment.bindAnalysis as an
 * Object. The fragment instance is fixed at construction through create.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import rx.functions.Action1;

final class CustomAnalysisAction implements Action1 {
  private final CustomAnalysisFragment fragment;

  private CustomAnalysisAction(CustomAnalysisFragment fragment) {  
    this.fragment = fragment;
  }

  public static Action1 create(CustomAnalysisFragment fragment) {  
      return new CustomAnalysisAction(fragment);
  }

  @Override
  public void call(Object object) {
    fragment.bindAnalysis(object);
  }

  private static Action1 createInstance(CustomAnalysisFragment fragment) {
    return new CustomAnalysisAction(fragment);
  }
}
