/*
 * Stateless CustomPopupWindow listener shared through one INSTANCE. When the popup builds its
 * view, initPopupView passes that view to the static ReportListNewActivity.doNothing, and the
 * listener holds no activity reference.
 */
package com.dallevo.wiiwork.ui.activity.report;

import android.view.View;

import com.jess.arms.widget.CustomPopupWindow;

final class ReportListPopupViewInitializer implements CustomPopupWindow.CustomPopupWindowListener {
    private static final ReportListPopupViewInitializer INSTANCE = new ReportListPopupViewInitializer();

    private ReportListPopupViewInitializer() {
    }

    public static CustomPopupWindow.CustomPopupWindowListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void initPopupView(View view) {
        ReportListNewActivity.doNothing(view);
    }
}
