/*
 * Wraps a CreateDailyTasksActivity as an RxJava Action1, so that each emitted item, of any type,
 * goes uncast to the activity's showResultObject.
 */
package com.dallevo.wiiwork.ui.activity.task;

import rx.functions.Action1;

final class CreateDailyTasksObjectAction implements Action1<Object> {
  private final CreateDailyTasksActivity target;

  private CreateDailyTasksObjectAction(CreateDailyTasksActivity target) {
    this.target = target;
  }

  @Override
  public void call(Object o) {
    target.showResultObject(o);
  }

  public static Action1<Object> create(CreateDailyTasksActivity target) {
    return new CreateDailyTasksObjectAction(target);
  }
}
