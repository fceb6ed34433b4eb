/*
 * RxJava Action1 that forwards each emitted value to CreateCompanyActivity.onCreateSuccess without
 * casting it, so the activity receives the object exactly as it was emitted.
 */
package com.dallevo.wiiwork.ui.activity.company;

import rx.functions.Action1;

final class CreateCompanyActionListener implements Action1 {
  private final CreateCompanyActivity activity;

  private CreateCompanyActionListener(CreateCompanyActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(CreateCompanyActivity activity) {
    return new CreateCompanyActionListener(activity);
  }

  private static Action1 provide(CreateCompanyActivity activity) {
    return new CreateCompanyActionListener(activity);
  }

  @Override
  public void call(Object t) {
    activity.onCreateSuccess(t);
  }
}
