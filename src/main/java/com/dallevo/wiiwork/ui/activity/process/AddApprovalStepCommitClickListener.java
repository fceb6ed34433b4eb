/*
 * Click listener that forwards every click, with the clicked view, to the held
 * AddApprovalStepActivity's onDeleteClick; it keeps no state beyond that activity reference.
 */
package com.dallevo.wiiwork.ui.activity.process;

import android.view.View;

final class AddApprovalStepCommitClickListener implements View.OnClickListener {
    private final AddApprovalStepActivity activity;

    private AddApprovalStepCommitClickListener(AddApprovalStepActivity addApprovalStepActivity) {
        this.activity = addApprovalStepActivity;
    }

    /**
     * Static factory returning a listener bound to the given activity, which it holds for as long
     * as the listener is attached to a view.
     */
    public static View.OnClickListener lambdaFactory$(AddApprovalStepActivity addApprovalStepActivity) {
        return new AddApprovalStepCommitClickListener(addApprovalStepActivity);
    }

    private static View.OnClickListener newInstance(AddApprovalStepActivity addApprovalStepActivity) {
        return new AddApprovalStepCommitClickListener(addApprovalStepActivity);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.onDeleteClick(view);
    }
}
