/*
 * Routes child-view clicks in ReportListNewActivity's quick-adapter rows to onReportChildClick,
 * passing the adapter, the child view and the row position as received.
 */
package com.dallevo.wiiwork.ui.activity.report;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class ReportListChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    private final ReportListNewActivity activity;

    private ReportListChildClickListener(ReportListNewActivity activity) {
        this.activity = activity;
    }

    public static BaseQuickAdapter.OnItemChildClickListener create(ReportListNewActivity activity) {
        return new ReportListChildClickListener(activity);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Any range check on the position is left to the activity.
        this.activity.onReportChildClick(adapter, view, position);
    }
}
