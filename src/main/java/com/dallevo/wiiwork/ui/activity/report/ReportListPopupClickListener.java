/*
 * Click listener for a view inside a CustomPopupWindow. It captures both the activity and the
 * window at creation and, on click, calls dismissAndCreateReport with the window and the clicked
 * view.
 */
package com.dallevo.wiiwork.ui.activity.report;

import android.view.View;

import com.jess.arms.widget.CustomPopupWindow;

final class ReportListPopupClickListener implements View.OnClickListener {
    private final ReportListNewActivity activity;
    /**
     * The window passed to create, handed back to the activity on every click.
     */
    private final CustomPopupWindow window;

    private ReportListPopupClickListener(ReportListNewActivity activity, CustomPopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    public static View.OnClickListener create(ReportListNewActivity activity, CustomPopupWindow window) {
        return new ReportListPopupClickListener(activity, window);
    }

    @Override
    public void onClick(View view) {
        this.activity.dismissAndCreateReport(this.window, view);
    }
}
