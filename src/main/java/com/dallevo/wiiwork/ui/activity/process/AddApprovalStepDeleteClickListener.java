package com.dallevo.wiiwork.ui.activity.process;

import android.view.View;

/**
 * Click listener that calls the held AddApprovalStepActivity's onDeleteClick with the clicked
 * view.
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
        // The activity captured at creation is always the one called, whichever view was clicked.
        this.activity.onDeleteClick(view);
    }
}
