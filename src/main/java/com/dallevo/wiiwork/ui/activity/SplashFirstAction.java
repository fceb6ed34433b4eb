/*
 * RxJava Action1 that forwards whatever it receives to SplashActivity.onLoginFailed. Because it
 * uses the raw Action1 type, the argument arrives as a plain Object.
 */
package com.dallevo.wiiwork.ui.activity;

import rx.functions.Action1;

final class SplashFirstAction implements Action1 {
  private final SplashActivity activity;

  private SplashFirstAction(SplashActivity activity) {
    this.activity = activity;
  }

  @java.lang.Override
  public void call(Object arg0) {
    activity.onLoginFailed(arg0);
  }

  public static Action1 create(SplashActivity activity) {
    return new SplashFirstAction(activity);
  }
}
