/*
 * Hands touch events on a view to WiiAnnouncementActivity.onQueryTouch, so the activity decides
 * how each touch is handled.
 */
package com.dallevo.wiiwork.ui.activity.assistant;

import android.view.MotionEvent;
import android.view.View;

final class AnnouncementTouchListener implements View.OnTouchListener {
   private final WiiAnnouncementActivity activity;

   private AnnouncementTouchListener(WiiAnnouncementActivity activity) {
      this.activity = activity;
   }

   public static View.OnTouchListener create(WiiAnnouncementActivity activity) {
      return new AnnouncementTouchListener(activity);
   }

   /**
    * Returning true consumes the touch, and any further handling for that event is skipped.
    */
   public boolean onTouch(View v, MotionEvent event) {
      return activity.onQueryTouch(v, event);
   }
}
