/*
 * Wraps a CreateDailyTasksActivity as an RxJava Action1 whose call hands each emitted item,
 * without casting, to the activity's showResult.
 */
package com.dallevo.wiiwork.ui.activity.task;

import rx.functions.Action1;

final class CreateDailyTasksResultAction implements Action1<Object> {
  private final CreateDailyTasksActivity target;

  private CreateDailyTasksResultAction(CreateDailyTasksActivity target) {
    this.target = target;
  }

  @Override
  public void call(Object o) {
    target.showResult(o);
  }

  public static Action1<Object> create(CreateDailyTasksActivity target) {
    return new CreateDailyTasksResultAction(target);
  }
}
