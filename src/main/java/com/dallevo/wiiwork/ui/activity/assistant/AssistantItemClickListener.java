/*
 * Routes item clicks from a BaseQuickAdapter list to
 * WiiWorkAssistantActivity.onAssistantItemClick, passing along the adapter, the clicked view and
 * the position.
 */
package com.dallevo.wiiwork.ui.activity.assistant;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class AssistantItemClickListener implements BaseQuickAdapter.OnItemClickListener {
   private final WiiWorkAssistantActivity activity;

   private AssistantItemClickListener(WiiWorkAssistantActivity activity) {
      this.activity = activity;
   }

   public static BaseQuickAdapter.OnItemClickListener create(WiiWorkAssistantActivity activity) {
      return new AssistantItemClickListener(activity);
   }

   public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
      activity.onAssistantItemClick(adapter,view,position);
   }
}
