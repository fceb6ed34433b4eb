/*
 * Adapts the quick adapter's row-click callback to ReportListNewActivity.onReportClick, passing
 * the adapter, the row view and the position. create binds one listener to one activity.
 */
package com.dallevo.wiiwork.ui.activity.report;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class ReportListItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final ReportListNewActivity activity;

    private ReportListItemClickListener(ReportListNewActivity activity) {
        this.activity = activity;
    }

    public static BaseQuickAdapter.OnItemClickListener create(ReportListNewActivity activity) {
        return new ReportListItemClickListener(activity);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        this.activity.onReportClick(adapter, view, position);
    }
}
