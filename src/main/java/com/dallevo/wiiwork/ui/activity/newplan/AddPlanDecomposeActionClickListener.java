package com.dallevo.wiiwork.ui.activity.newplan;

import android.view.View;

/**
 * Clicks go to the static AddPlanDecomposeActivity.openSelector with the captured activity and the
 * clicked view.
 */
final class AddPlanDecomposeActionClickListener implements View.OnClickListener {
    private final AddPlanDecomposeActivity activity;

    private AddPlanDecomposeActionClickListener(AddPlanDecomposeActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(AddPlanDecomposeActivity activity) {
        return new AddPlanDecomposeActionClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        AddPlanDecomposeActivity.openSelector(activity, view);
    }
}
