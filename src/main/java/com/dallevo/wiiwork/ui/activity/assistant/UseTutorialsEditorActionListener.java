/*
 * Passes editor actions from a text view, with the action id and key event, to
 * UseTutorialsActivity.onSearchAction. Its boolean result is returned as is, and that result tells
 * the text view whether the action was consumed.
 */
package com.dallevo.wiiwork.ui.activity.assistant;

import android.view.KeyEvent;
import android.widget.TextView;

final class UseTutorialsEditorActionListener implements TextView.OnEditorActionListener {
    private final UseTutorialsActivity activity;

    private UseTutorialsEditorActionListener(UseTutorialsActivity activity) {
        this.activity = activity;
    }

    public static TextView.OnEditorActionListener create(UseTutorialsActivity activity){
        return new UseTutorialsEditorActionListener(activity);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return activity.onSearchAction(v, actionId, event);
    }
}
