/*
 * Forwards editor actions from a TextView to the wrapped SelectProductActivity's
 * onQueryEditorAction, so the activity alone decides how the action is handled.
 */
package com.dallevo.wiiwork.ui.activity.product;

import android.view.KeyEvent;
import android.widget.TextView;

final class SelectProductEditorActionListener implements TextView.OnEditorActionListener{
  private final SelectProductActivity activity;

  private  SelectProductEditorActionListener(SelectProductActivity activity) {
    this.activity = activity;
  }

  public static TextView.OnEditorActionListener create(SelectProductActivity activity) {
    return new SelectProductEditorActionListener(activity);
  }

  private static TextView.OnEditorActionListener createBound(SelectProductActivity activity) {
    return new SelectProductEditorActionListener(activity);
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // The activity's boolean is returned unchanged; under Android's contract, true tells the
    // TextView the action was consumed.
    return activity.onQueryEditorAction(v, actionId, event);
  }
}
