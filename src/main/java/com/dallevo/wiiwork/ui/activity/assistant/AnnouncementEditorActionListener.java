/*
 * Forwards editor actions from a TextView, such as the keyboard's action key, to
 * WiiAnnouncementActivity.onEditorAction. It returns the activity's result unchanged, and that
 * result tells the TextView whether the action was consumed.
 */
package com.dallevo.wiiwork.ui.activity.assistant;

import android.view.KeyEvent;
import android.widget.TextView;

 final class AnnouncementEditorActionListener implements TextView.OnEditorActionListener {
   private final WiiAnnouncementActivity activity;
   private AnnouncementEditorActionListener(WiiAnnouncementActivity activity){
      this.activity=activity;
   }

   public static TextView.OnEditorActionListener create(WiiAnnouncementActivity activity){
      return new AnnouncementEditorActionListener(activity);
   }

   public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
      return activity.onEditorAction(v,actionId,event);
   }
 }
