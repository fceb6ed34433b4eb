/*
 * Forwards keyboard editor actions from a TextView to OrderContractListActivity.onSearchAction and
 * returns its result unchanged.
 */
package com.dallevo.wiiwork.ui.activity.order;

import android.view.KeyEvent;
import android.widget.TextView;

final class ContractListEditorActionListener implements TextView.OnEditorActionListener {
  private final OrderContractListActivity activity;

  private ContractListEditorActionListener(OrderContractListActivity activity) {    
    this.activity = activity;
  }

  public static TextView.OnEditorActionListener create(OrderContractListActivity activity) {  
      return new ContractListEditorActionListener(activity);
  }

  private static TextView.OnEditorActionListener createForCallback(OrderContractListActivity activity) {  
      return new ContractListEditorActionListener(activity);
  }

  @Override
  public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {  
    // Under the Android contract, returning true marks the action as consumed, and the activity's
    // answer decides that; the key event may be null when the action did not come from a key
    // press.
    return activity.onSearchAction(p0, p1, p2);
  }
}
