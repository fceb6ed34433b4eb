/*
 * Click listener that hands the clicked view to CustomAnalysisFragment.openNewAddRank. The
 * constructor is private, so outside this class the static create factory is the only way to get
 * one.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.view.View;

final class CustomAnalysisSecondClickListener implements View.OnClickListener {
  private final CustomAnalysisFragment fragment;

  private CustomAnalysisSecondClickListener(CustomAnalysisFragment fragment) {  
    this.fragment = fragment;
  }

  public static View.OnClickListener create(CustomAnalysisFragment fragment) {  
      return new CustomAnalysisSecondClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.openNewAddRank(view);
  }

  private static View.OnClickListener createInstance(CustomAnalysisFragment fragment) {
    return new CustomAnalysisSecondClickListener(fragment);
  }
}
