package com.dallevo.wiiwork.ui.activity.process;

import android.view.View;

/**
 * Click listener that calls the static AddApprovalStepActivity.onStepDeleteClick and passes the
 * held activity explicitly as the first argument.
 */
final class AddApprovalStepDeleteClickListener implements View.OnClickListener {
    private final AddApprovalStepActivity activity;

    private AddApprovalStepDeleteClickListener(AddApprovalStepActivity addApprovalStepActivity) {
        this.activity = addApprovalStepActivity;
    }

    public static View.OnClickListener lambdaFactory$(AddApprovalStepActivity addApprovalStepActivity) {
        return new AddApprovalStepDeleteClickListener(addApprovalStepActivity);
    }

    private static View.OnClickListener newInstance(AddApprovalStepActivity addApprovalStepActivity) {
        return new AddApprovalStepDeleteClickListener(addApprovalStepActivity);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The activity captured at creation is always the one passed, whichever view was clicked.
        AddApprovalStepActivity.onStepDeleteClick(this.activity, view);
    }
}
