/*
 * Routes a view click to ClueReminderActivity.onSaveClicked, passing the clicked view.
 */
package com.dallevo.wiiwork.ui.activity.clue;

import android.view.View;

final class ClueReminderActivityClickListener implements View.OnClickListener {
    /**
     * The listener holds no state besides the activity, so a single instance from create can be
     * shared between views.
     */
    private final ClueReminderActivity activity;

    private ClueReminderActivityClickListener(ClueReminderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.onSaveClicked(view);
    }

    public static View.OnClickListener create(ClueReminderActivity activity) {
        return new ClueReminderActivityClickListener(activity);
    }

    private static View.OnClickListener newInstance(ClueReminderActivity activity) {
        return new ClueReminderActivityClickListener(activity);
    }
}
