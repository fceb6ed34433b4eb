/*
 * Turns a view click into a call to CreatGroupActivity.publishStatus with the clicked view;
 * instances come only from create, because the constructor is private.
 */
package com.dallevo.wiiwork.ui.activity.circlefriends;

import android.view.View;

final class ClickDelegate implements View.OnClickListener{
  private final CreatGroupActivity activity;

  private ClickDelegate(CreatGroupActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(CreatGroupActivity activity) {
    return new ClickDelegate(activity);
  }

  @Override
  public void onClick(View view) {
    activity.publishStatus(view);
  }
}
