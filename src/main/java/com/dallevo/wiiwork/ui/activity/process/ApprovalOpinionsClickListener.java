package com.dallevo.wiiwork.ui.activity.process;

import android.view.View;

/**
 * Click listener that forwards each click, with the clicked view, to the held
 * ApprovalOpinionsActivity's onDeleteClick.
 */
final class ApprovalOpinionsClickListener implements View.OnClickListener {
    private final ApprovalOpinionsActivity activity;

    private ApprovalOpinionsClickListener(ApprovalOpinionsActivity approvalOpinionsActivity) {
        this.activity = approvalOpinionsActivity;
    }

    /**
     * Static factory returning a fresh listener bound to the given activity; the reference is kept
     * for as long as the listener stays attached.
     */
    public static View.OnClickListener lambdaFactory$(ApprovalOpinionsActivity approvalOpinionsActivity) {
        return new ApprovalOpinionsClickListener(approvalOpinionsActivity);
    }

    private static View.OnClickListener newInstance(ApprovalOpinionsActivity approvalOpinionsActivity) {
        return new ApprovalOpinionsClickListener(approvalOpinionsActivity);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.onDeleteClick(view);
    }
}
