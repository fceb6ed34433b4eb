/*
 * Adapts an RxJava Action1 callback so that each emitted value reaches
 * WiiAnnouncementActivity.handleSearchResult as an untyped Object, with no cast.
 */
package com.dallevo.wiiwork.ui.activity.assistant;

import rx.functions.Action1;

final class AnnouncementUpdateAction implements Action1 {
   private final WiiAnnouncementActivity activity;
   private AnnouncementUpdateAction(WiiAnnouncementActivity activity){
      this.activity=activity;
   }
   public static Action1 create(WiiAnnouncementActivity activity){
      return new AnnouncementUpdateAction(activity);
   }

   public void call(Object user){
      activity.handleSearchResult(user);
   }
}
