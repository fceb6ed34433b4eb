/*
 * Click listener holding only a TwoButtonDialog. Each click goes to the static
 * ProcessApplyDetails.dismissDialog with that dialog and the clicked view, so no screen instance
 * is needed.
 */
package com.dallevo.wiiwork.ui.activity.process;

import android.view.View;

import com.dallevo.wiiwork.widget.dialog.TwoButtonDialog;

final class ProcessApplyDetailsDialogDismissListener implements View.OnClickListener {
    private final TwoButtonDialog dialog;

    private ProcessApplyDetailsDialogDismissListener(TwoButtonDialog twoButtonDialog) {
        this.dialog = twoButtonDialog;
    }

    /**
     * Static factory binding a new listener to the given dialog.
     */
    public static View.OnClickListener lambdaFactory$(TwoButtonDialog twoButtonDialog) {
        return new ProcessApplyDetailsDialogDismissListener(twoButtonDialog);
    }

    private static View.OnClickListener newInstance(TwoButtonDialog twoButtonDialog) {
        return new ProcessApplyDetailsDialogDismissListener(twoButtonDialog);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        ProcessApplyDetails.dismissDialog(this.dialog, view);
    }
}
