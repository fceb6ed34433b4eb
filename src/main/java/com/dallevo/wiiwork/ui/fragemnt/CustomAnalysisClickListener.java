/*
 * View click listener for CustomAnalysisFragment that calls openCusNumRank with the clicked view.
 * Its counterpart, CustomAnalysisSecondClickListener, calls openNewAddRank instead.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.view.View;

final class CustomAnalysisClickListener implements View.OnClickListener {
  private final CustomAnalysisFragment fragment;

  private CustomAnalysisClickListener(CustomAnalysisFragment fragment) {  
    this.fragment = fragment;
  }

  public static View.OnClickListener create(CustomAnalysisFragment fragment) {  
      return new CustomAnalysisClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.openCusNumRank(view);
  }

  private static View.OnClickListener createInstance(CustomAnalysisFragment fragment) {
    return new CustomAnalysisClickListener(fragment);
  }
}
