/*
 * Lets an RxJava subscriber feed counts to a CreateDailyTasksActivity: each emitted value is cast
 * to Integer and passed to showResultCount, so a non-Integer item throws ClassCastException.
 */
package com.dallevo.wiiwork.ui.activity.task;

import rx.functions.Action1;

final class CreateDailyTasksCountAction implements Action1<Object> {
  private final CreateDailyTasksActivity target;

  private CreateDailyTasksCountAction(CreateDailyTasksActivity target) {
    this.target = target;
  }

  @Override
  public void call(Object o) {
    target.showResultCount((java.lang.Integer) o);
  }

  public static Action1<Object> create(CreateDailyTasksActivity target) {
    return new CreateDailyTasksCountAction(target);
  }
}
