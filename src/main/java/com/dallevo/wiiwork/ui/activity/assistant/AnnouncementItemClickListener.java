/*
 * Routes item clicks from a BaseQuickAdapter list to WiiAnnouncementActivity.onItemClick, passing
 * the adapter, the clicked view and the position as received.
 */
package com.dallevo.wiiwork.ui.activity.assistant;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class AnnouncementItemClickListener implements BaseQuickAdapter.OnItemClickListener {
   private final WiiAnnouncementActivity activity;
   private AnnouncementItemClickListener(WiiAnnouncementActivity activity){
      this.activity=activity;
   }
   public static BaseQuickAdapter.OnItemClickListener create(WiiAnnouncementActivity activity){
      return new AnnouncementItemClickListener(activity);
   }
   /**
    * The position comes straight from the library and is passed on without any bounds check or
    * conversion.
    */
   public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
     activity.onItemClick(adapter,view,position);
   }
}
