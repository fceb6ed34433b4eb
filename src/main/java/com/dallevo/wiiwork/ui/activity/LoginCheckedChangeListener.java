/*
 * Adapts the login screen's checked-change events to LoginActivity: each toggle is forwarded to
 * onRememberChanged with the button and its new checked state. The private constructor leaves
 * create as the only way to get an instance.
 */
package com.dallevo.wiiwork.ui.activity;

import android.widget.CompoundButton;

final class LoginCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
  private final LoginActivity activity;

  private LoginCheckedChangeListener(LoginActivity activity) {
    this.activity = activity;
  }

  @java.lang.Override
  public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
    activity.onRememberChanged(arg0,arg1);
  }

  public static CompoundButton.OnCheckedChangeListener create(LoginActivity activity) {
    return new LoginCheckedChangeListener(activity);
  }
}
