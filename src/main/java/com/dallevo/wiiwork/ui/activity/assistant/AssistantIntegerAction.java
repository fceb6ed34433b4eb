/*
 * Adapts an RxJava Action1 so that each emitted value reaches
 * WiiWorkAssistantActivity.stopRefreshing.
 */
package com.dallevo.wiiwork.ui.activity.assistant;

import rx.functions.Action1;

final class AssistantIntegerAction implements Action1 {
   private final WiiWorkAssistantActivity activity;
   private AssistantIntegerAction(WiiWorkAssistantActivity activity){
      this.activity=activity;
   }
   public static Action1 create(WiiWorkAssistantActivity activity){
      return new AssistantIntegerAction(activity);
   }

   public void call(Object user){
      // The cast means any emitted value that is not an Integer throws ClassCastException.
      activity.stopRefreshing((Integer)user);
   }
}
