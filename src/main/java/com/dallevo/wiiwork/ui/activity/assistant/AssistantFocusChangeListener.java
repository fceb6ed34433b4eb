/*
 * Reports focus changes on a view to WiiWorkAssistantActivity.onInputFocusChanged, passing the
 * view and whether it just gained or lost focus.
 */
package com.dallevo.wiiwork.ui.activity.assistant;

import android.view.View;

final class AssistantFocusChangeListener implements View.OnFocusChangeListener {
   private final WiiWorkAssistantActivity activity;
   private AssistantFocusChangeListener(WiiWorkAssistantActivity activity){
      this.activity=activity;
   }
   public static View.OnFocusChangeListener create(WiiWorkAssistantActivity activity){
      return new AssistantFocusChangeListener(activity);
   }
   public void onFocusChange(View v, boolean hasFocus) {
      activity.onInputFocusChanged(v,hasFocus);
   }
}
