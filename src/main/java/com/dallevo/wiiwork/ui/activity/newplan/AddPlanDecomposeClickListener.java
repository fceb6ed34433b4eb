/*
 * Turns a View click into a call to the captured AddPlanDecomposeActivity's onSubmit, passing the
 * clicked view. The activity is set once in create and never changes.
 */
package com.dallevo.wiiwork.ui.activity.newplan;

import android.view.View;

final class AddPlanDecomposeClickListener implements View.OnClickListener {
    private final AddPlanDecomposeActivity activity;

    private AddPlanDecomposeClickListener(AddPlanDecomposeActivity activity) {
        this.activity = activity;
    }

    /**
     * Sole factory, because the constructor is private.
     */
    public static View.OnClickListener create(AddPlanDecomposeActivity activity) {
        return new AddPlanDecomposeClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onSubmit(view);
    }
}
