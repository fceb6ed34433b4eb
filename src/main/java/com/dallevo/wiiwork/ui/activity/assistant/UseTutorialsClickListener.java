/*
 * Forwards every click on the view it is set on to UseTutorialsActivity.toggleCategories, passing
 * the clicked view. The constructor is private, so instances come only from create, each bound to
 * one activity.
 */
package com.dallevo.wiiwork.ui.activity.assistant;

import android.view.View;

final class UseTutorialsClickListener implements View.OnClickListener {
    private final UseTutorialsActivity activity;

    private UseTutorialsClickListener(UseTutorialsActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(UseTutorialsActivity activity){
        return new UseTutorialsClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.toggleCategories(v);
    }
}
