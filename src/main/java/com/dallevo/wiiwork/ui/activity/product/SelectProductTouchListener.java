/*
 * Forwards touch events from a view to the wrapped SelectProductActivity's onTouch and returns the
 * activity's answer.
 */
package com.dallevo.wiiwork.ui.activity.product;

import android.view.MotionEvent;
import android.view.View;

final class SelectProductTouchListener implements View.OnTouchListener{
  private final SelectProductActivity activity;

  private  SelectProductTouchListener(SelectProductActivity activity) {
    this.activity = activity;
  }

  public static View.OnTouchListener create(SelectProductActivity activity) {
    return new SelectProductTouchListener(activity);
  }

  private static View.OnTouchListener createBound(SelectProductActivity activity) {
    return new SelectProductTouchListener(activity);
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // Under Android's contract, returning true here marks the touch event as consumed, so the
    // view's own handling is skipped.
    return activity.onTouch(v, event);
  }
}
