/*
 * Adapts the quick adapter's row-click callback to ReportCommentActivity.onCommentClick, passing
 * the adapter, the row view and the position as given.
 */
package com.dallevo.wiiwork.ui.activity.report;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class ReportCommentItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final ReportCommentActivity activity;

    private ReportCommentItemClickListener(ReportCommentActivity activity) {
        this.activity = activity;
    }

    public static BaseQuickAdapter.OnItemClickListener create(ReportCommentActivity activity) {
        return new ReportCommentItemClickListener(activity);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Position is the adapter index of the tapped row; looking it up and checking its range
        // are left to the activity.
        this.activity.onCommentClick(adapter, view, position);
    }
}
