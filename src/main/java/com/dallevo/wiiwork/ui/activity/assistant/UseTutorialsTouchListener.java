/*
 * Sends touch events to UseTutorialsActivity.requestQueryFocus and returns its result. A true
 * return marks the event as consumed, so the view's own touch handling then does not run.
 */
package com.dallevo.wiiwork.ui.activity.assistant;

import android.view.MotionEvent;
import android.view.View;

final class UseTutorialsTouchListener implements View.OnTouchListener {
    private final UseTutorialsActivity activity;

    private UseTutorialsTouchListener(UseTutorialsActivity activity) {
        this.activity = activity;
    }

    public static View.OnTouchListener create(UseTutorialsActivity activity){
        return new UseTutorialsTouchListener(activity);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return activity.requestQueryFocus(v, event);
    }
}
