/*
 * Editor-action listener for ContractListActivity's search field: it forwards the text view,
 * action code and key event to onSearchEditorAction and returns its result, which tells Android
 * whether the action was consumed.
 */
package com.dallevo.wiiwork.ui.activity.contract;

import android.view.KeyEvent;
import android.widget.TextView;

final class ContractListSearchListener implements TextView.OnEditorActionListener {
  private final ContractListActivity activity;

  private ContractListSearchListener(ContractListActivity activity) {
    this.activity = activity;
  }

  public static TextView.OnEditorActionListener create(ContractListActivity activity) {
    return new ContractListSearchListener(activity);
  }

  @Override public boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {
    return activity.onSearchEditorAction(v, keyCode, event);
  }
}
