/*
 * Forwards focus changes of a view to the wrapped SelectProductActivity's onFocusChange, passing
 * the view and the new focus state unchanged.
 */
package com.dallevo.wiiwork.ui.activity.product;

import android.view.View;

final class SelectProductFocusListener implements View.OnFocusChangeListener{
  private final SelectProductActivity activity;

  private  SelectProductFocusListener(SelectProductActivity activity) {
    this.activity = activity;
  }

  public static View.OnFocusChangeListener create(SelectProductActivity activity) {
    return new SelectProductFocusListener(activity);
  }

  private static View.OnFocusChangeListener createBound(SelectProductActivity activity) {
    return new SelectProductFocusListener(activity);
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    // Nothing is returned, so the activity's handler is the only effect of a focus change.
    activity.onFocusChange(v, hasFocus);
  }
}
