/*
 * Bridges an Android click into the decompose screen's selector logic. The activity is fixed when
 * the listener is built, and the listener keeps no other state.
 */
package com.dallevo.wiiwork.ui.activity.newplan;

import android.view.View;

/**
 * Clicks go to the captured AddPlanDecomposeActivity's openSelector with the clicked view.
 */
final class AddPlanDecomposeActionClickListener implements View.OnClickListener {
    private final AddPlanDecomposeActivity activity;

    private AddPlanDecomposeActionClickListener(AddPlanDecomposeActivity activity) {
        this.activity = activity;
    }

    /**
     * This is the only way to build one, because the constructor is private. Callers see only the
     * View.OnClickListener interface.
     */
    public static View.OnClickListener create(AddPlanDecomposeActivity activity) {
        return new AddPlanDecomposeActionClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.openSelector(view);
    }
}
