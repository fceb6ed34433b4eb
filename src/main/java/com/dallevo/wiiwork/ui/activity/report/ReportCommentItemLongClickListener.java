/*
 * Adapts the quick adapter's row long-click callback to ReportCommentActivity.onCommentLongClick,
 * passing the adapter, the row view and the position unchanged.
 */
package com.dallevo.wiiwork.ui.activity.report;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class ReportCommentItemLongClickListener implements BaseQuickAdapter.OnItemLongClickListener {
    private final ReportCommentActivity activity;

    private ReportCommentItemLongClickListener(ReportCommentActivity activity) {
        this.activity = activity;
    }

    public static BaseQuickAdapter.OnItemLongClickListener create(ReportCommentActivity activity) {
        return new ReportCommentItemLongClickListener(activity);
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // The activity's boolean is returned as is; under the usual Android long-click contract,
        // true reports the long press as handled.
        return this.activity.onCommentLongClick(adapter, view, position);
    }
}
