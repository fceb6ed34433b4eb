/*
 * Forwards each focus change of the view it is attached to, with the view and whether it gained
 * focus, to UseTutorialsActivity.hideLists. Instances come only from create.
 */
package com.dallevo.wiiwork.ui.activity.assistant;

import android.view.View;

final class UseTutorialsFocusChangeListener implements View.OnFocusChangeListener {
    private final UseTutorialsActivity activity;

    private UseTutorialsFocusChangeListener(UseTutorialsActivity activity) {
        this.activity = activity;
    }

    public static View.OnFocusChangeListener create(UseTutorialsActivity activity){
        return new UseTutorialsFocusChangeListener(activity);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        activity.hideLists(v, hasFocus);
    }
}
