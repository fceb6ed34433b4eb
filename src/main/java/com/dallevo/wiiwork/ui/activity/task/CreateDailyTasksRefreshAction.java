/*
 * Wraps a CreateDailyTasksActivity as an RxJava Action1 that casts each emitted item to Integer
 * and passes it to refreshPage; any other item type throws ClassCastException.
 */
package com.dallevo.wiiwork.ui.activity.task;

import rx.functions.Action1;

final class CreateDailyTasksRefreshAction implements Action1<Object> {
  private final CreateDailyTasksActivity target;

  private CreateDailyTasksRefreshAction(CreateDailyTasksActivity target) {
    this.target = target;
  }

  @Override
  public void call(Object o) {
    target.refreshPage((java.lang.Integer) o);
  }

  public static Action1<Object> create(CreateDailyTasksActivity target) {
    return new CreateDailyTasksRefreshAction(target);
  }
}
