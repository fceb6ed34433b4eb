/*
 * Implements ReportAdapter's position callback by calling ReportListNewActivity.openReportComment
 * with the given position. Only the integer position crosses over, not the adapter or a view.
 */
package com.dallevo.wiiwork.ui.activity.report;

import com.dallevo.wiiwork.ui.adapter.basequick.ReportAdapter;

final class ReportListPageSelectListener implements ReportAdapter.PositionCallback {
    private final ReportListNewActivity activity;

    private ReportListPageSelectListener(ReportListNewActivity activity) {
        this.activity = activity;
    }

    public static ReportAdapter.PositionCallback create(ReportListNewActivity activity) {
        return new ReportListPageSelectListener(activity);
    }

    @Override
    public void onPositionClick(int position) {
        this.activity.openReportComment(position);
    }
}
