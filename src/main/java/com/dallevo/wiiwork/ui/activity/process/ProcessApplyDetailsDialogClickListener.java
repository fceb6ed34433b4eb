/*
 * Click listener tied to one ProcessApplyDetails and one TwoButtonDialog. On click it calls
 * handleDialogClick with that dialog and the clicked view, so the handler receives the dialog this
 * listener was built for, not just the view.
 */
package com.dallevo.wiiwork.ui.activity.process;

import android.view.View;

import com.dallevo.wiiwork.widget.dialog.TwoButtonDialog;

final class ProcessApplyDetailsDialogClickListener implements View.OnClickListener {
    private final ProcessApplyDetails details;
    private final TwoButtonDialog dialog;

    private ProcessApplyDetailsDialogClickListener(ProcessApplyDetails processApplyDetails, TwoButtonDialog twoButtonDialog) {
        this.details = processApplyDetails;
        this.dialog = twoButtonDialog;
    }

    /**
     * Static factory; build one listener per dialog so that each click reaches handleDialogClick
     * with its own dialog.
     */
    public static View.OnClickListener lambdaFactory$(ProcessApplyDetails processApplyDetails, TwoButtonDialog twoButtonDialog) {
        return new ProcessApplyDetailsDialogClickListener(processApplyDetails, twoButtonDialog);
    }

    private static View.OnClickListener newInstance(ProcessApplyDetails processApplyDetails, TwoButtonDialog twoButtonDialog) {
        return new ProcessApplyDetailsDialogClickListener(processApplyDetails, twoButtonDialog);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.details.handleDialogClick(this.dialog, view);
    }
}
