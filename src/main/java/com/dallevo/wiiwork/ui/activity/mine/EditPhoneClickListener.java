/*
 * Adapts EditPhoneActivity.onSendCodeClick to View.OnClickListener. create wraps the activity, and
 * each click on a view using this listener forwards that view to the method.
 */
package com.dallevo.wiiwork.ui.activity.mine;

import android.view.View;

final class EditPhoneClickListener implements View.OnClickListener {
  private final EditPhoneActivity activity;

  private EditPhoneClickListener(EditPhoneActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(EditPhoneActivity activity) {
    return new EditPhoneClickListener(activity);
  }

  private static View.OnClickListener createPrivate(EditPhoneActivity activity) {
    return new EditPhoneClickListener(activity);
  }

  @Override
  public void onClick(View view) {
      activity.onSendCodeClick(view);
  }
}
