/*
 * Each click is sent to the bound activity's onCommentButtonClick, with the clicked view. One
 * listener is bound to one activity, set through the static create factory.
 */
package com.dallevo.wiiwork.ui.activity.administrativerecord;

import android.view.View;

/**
 * Forwards clicks to {@link BirthdaycommentActivity}.
 */
final class BirthdaycommentViewClickListener implements View.OnClickListener {
  /**
   * Fixed at construction; the listener cannot be re-pointed to another activity.
   */
  private final BirthdaycommentActivity activity;

  private BirthdaycommentViewClickListener(BirthdaycommentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onCommentButtonClick(view);
  }

  /**
   * The only way to construct this listener, because the constructor is private.
   */
  public static View.OnClickListener create(BirthdaycommentActivity activity) {
    return new BirthdaycommentViewClickListener(activity);
  }
}
