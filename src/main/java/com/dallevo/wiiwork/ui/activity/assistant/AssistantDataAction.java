/*
 * Bridges an RxJava Action1 to WiiWorkAssistantActivity, passing each emitted value to
 * handleAssistantData without checking or converting it.
 */
package com.dallevo.wiiwork.ui.activity.assistant;

import rx.functions.Action1;

final class AssistantDataAction implements Action1 {
   private final WiiWorkAssistantActivity activity;
   private AssistantDataAction(WiiWorkAssistantActivity activity){
      this.activity=activity;
   }
   public static Action1 create(WiiWorkAssistantActivity activity){
      return new AssistantDataAction(activity);
   }

   public void call(Object user){
      activity.handleAssistantData(user);
   }
}
