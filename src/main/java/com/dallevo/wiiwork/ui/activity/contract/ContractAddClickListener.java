/*
 * Adapts a ContractAddActivity into a View.OnClickListener. Every click is passed, with the
 * clicked view, to the activity's onAddClick$app_release.
 */
package com.dallevo.wiiwork.ui.activity.contract;

import android.view.View;

/** Forwards view clicks to the owning ContractAddActivity. */
final class ContractAddClickListener implements View.OnClickListener {
  /**
   * The listener keeps this reference for as long as a view holds the listener.
   */
  private final ContractAddActivity activity;

  private ContractAddClickListener(ContractAddActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(ContractAddActivity activity) {
    return new ContractAddClickListener(activity);
  }

  /**
   * Builds the same object as create, but only code inside this class can call it.
   */
  private static View.OnClickListener newInstance(ContractAddActivity activity) {
    return new ContractAddClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onAddClick$app_release(view);
  }
}
