/*
 * Wraps a NewTaskDetailActivity as an RxJava Action1 that casts each emitted item to Integer for
 * refreshPage; a non-Integer item throws ClassCastException.
 */
package com.dallevo.wiiwork.ui.activity.task;

import rx.functions.Action1;

final class NewTaskDetailIntegerAction implements Action1<Object> {
  private final NewTaskDetailActivity target;

  private NewTaskDetailIntegerAction(NewTaskDetailActivity target) {
    this.target = target;
  }

  @Override
  public void call(Object o) {
    target.refreshPage((java.lang.Integer) o);
  }

  public static Action1<Object> create(NewTaskDetailActivity target) {
    return new NewTaskDetailIntegerAction(target);
  }
}
