/*
 * Click listener that forwards every click, with the clicked view, to the held
 * ProcessApplyDetails' onAddFieldClick; that screen reference is its only state.
 */
package com.dallevo.wiiwork.ui.activity.process;

import android.view.View;

final class ProcessApplyDetailsClickListener implements View.OnClickListener {
    private final ProcessApplyDetails details;

    private ProcessApplyDetailsClickListener(ProcessApplyDetails processApplyDetails) {
        this.details = processApplyDetails;
    }

    /**
     * Static factory binding a new listener to the given screen, which stays referenced for as
     * long as the listener is attached.
     */
    public static View.OnClickListener lambdaFactory$(ProcessApplyDetails processApplyDetails) {
        return new ProcessApplyDetailsClickListener(processApplyDetails);
    }

    private static View.OnClickListener newInstance(ProcessApplyDetails processApplyDetails) {
        return new ProcessApplyDetailsClickListener(processApplyDetails);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.details.onAddFieldClick(view);
    }
}
