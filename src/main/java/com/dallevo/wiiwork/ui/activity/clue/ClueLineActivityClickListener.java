/*
 * Routes a view click to ClueLineActivity.onSaveClick, passing the clicked view.
 */
package com.dallevo.wiiwork.ui.activity.clue;

import android.view.View;

final class ClueLineActivityClickListener implements View.OnClickListener {
    /**
     * The listener holds no state besides the activity, so one instance can serve any number of
     * views.
     */
    private final ClueLineActivity activity;

    private ClueLineActivityClickListener(ClueLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.onSaveClick(view);
    }

    public static View.OnClickListener create(ClueLineActivity activity) {
        return new ClueLineActivityClickListener(activity);
    }

    private static View.OnClickListener newInstance(ClueLineActivity activity) {
        return new ClueLineActivityClickListener(activity);
    }
}
