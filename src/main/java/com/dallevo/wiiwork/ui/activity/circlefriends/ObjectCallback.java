/*
 * RxJava Action1 that hands each received result, uncast, to
 * CreatGroupActivity.handlePublishResult, making one call for every emitted item.
 */
package com.dallevo.wiiwork.ui.activity.circlefriends;

import rx.functions.Action1;

final class ObjectCallback implements Action1{
  private final CreatGroupActivity activity;

  private ObjectCallback(CreatGroupActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(CreatGroupActivity activity) {
    return new ObjectCallback(activity);
  }

  @Override
  public void call(Object result) {
    activity.handlePublishResult(result);
  }
}
