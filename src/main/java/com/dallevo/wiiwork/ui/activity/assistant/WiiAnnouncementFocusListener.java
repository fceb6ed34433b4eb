/*
 * Forwards focus changes of the view it is set on, with the gained or lost flag, to
 * WiiAnnouncementActivity.hideRecyclerView. The activity is fixed at creation through create.
 */
package com.dallevo.wiiwork.ui.activity.assistant;

import android.view.View;

final class WiiAnnouncementFocusListener implements View.OnFocusChangeListener {
    private final WiiAnnouncementActivity activity;

    private WiiAnnouncementFocusListener(WiiAnnouncementActivity activity) {
        this.activity = activity;
    }

    public static View.OnFocusChangeListener create(WiiAnnouncementActivity activity){
        return new WiiAnnouncementFocusListener(activity);
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        activity.hideRecyclerView(v, hasFocus);
    }


}
