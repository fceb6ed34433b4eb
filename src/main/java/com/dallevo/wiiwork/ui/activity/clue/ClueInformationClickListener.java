/*
 * Adapts a view click into a call to ClueInformationActivity.openLocation, passing along the view
 * that was clicked.
 */
package com.dallevo.wiiwork.ui.activity.clue;

import android.view.View;

final class ClueInformationClickListener implements View.OnClickListener {
    /**
     * The activity is captured once in create and stays referenced for as long as the listener is
     * attached to a view.
     */
    private final ClueInformationActivity activity;

    private ClueInformationClickListener(ClueInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.openLocation(view);
    }

    public static View.OnClickListener create(ClueInformationActivity activity) {
        return new ClueInformationClickListener(activity);
    }

    private static View.OnClickListener newInstance(ClueInformationActivity activity) {
        return new ClueInformationClickListener(activity);
    }
}
