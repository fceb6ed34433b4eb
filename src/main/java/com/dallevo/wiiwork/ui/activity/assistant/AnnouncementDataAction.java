/*
 * Adapts an RxJava Action1 callback into a call on WiiAnnouncementActivity, passing each emitted
 * value unchanged to handleListResult; instances come from create because the constructor is
 * private.
 */
package com.dallevo.wiiwork.ui.activity.assistant;

import rx.functions.Action1;

final class AnnouncementDataAction implements Action1 {
   private final WiiAnnouncementActivity activity;
   private AnnouncementDataAction(WiiAnnouncementActivity activity){
      this.activity=activity;
   }
   public static Action1 create(WiiAnnouncementActivity activity){
      return new AnnouncementDataAction(activity);
   }

   public void call(Object user){
      activity.handleListResult(user);
   }
}
