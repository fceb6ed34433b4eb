/*
 * Connects a BaseQuickAdapter list to DistributionClueActivity, forwarding each item click to
 * onClueItemClick.
 */
package com.dallevo.wiiwork.ui.activity.clue;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class DistributionClueActivityItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final DistributionClueActivity activity;

    private DistributionClueActivityItemClickListener(DistributionClueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final BaseQuickAdapter adapter, final View view, final int position) {
        // The adapter, the clicked row view and its position are passed through unchanged. The
        // activity can look up the clicked entry from the adapter by that position; nothing is
        // cached here.
        activity.onClueItemClick(adapter, view, position);
    }

    public static BaseQuickAdapter.OnItemClickListener create(DistributionClueActivity activity) {
        return new DistributionClueActivityItemClickListener(activity);
    }

    private static BaseQuickAdapter.OnItemClickListener newInstance(DistributionClueActivity activity) {
        return new DistributionClueActivityItemClickListener(activity);
    }
}
