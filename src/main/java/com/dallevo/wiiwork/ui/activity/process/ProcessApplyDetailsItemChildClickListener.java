/*
 * BaseQuickAdapter child-click listener that forwards the adapter, the clicked child view and its
 * position, unchanged, to the held ProcessApplyDetails' onItemChildClick, so the screen handles
 * clicks on views inside list items.
 */
package com.dallevo.wiiwork.ui.activity.process;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class ProcessApplyDetailsItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    private final ProcessApplyDetails details;

    private ProcessApplyDetailsItemChildClickListener(ProcessApplyDetails processApplyDetails) {
        this.details = processApplyDetails;
    }

    /**
     * Static factory; once set on an adapter, this listener sends clicks inside its rows to the
     * screen instance given here.
     */
    public static BaseQuickAdapter.OnItemChildClickListener lambdaFactory$(ProcessApplyDetails processApplyDetails) {
        return new ProcessApplyDetailsItemChildClickListener(processApplyDetails);
    }

    private static BaseQuickAdapter.OnItemChildClickListener newInstance(ProcessApplyDetails processApplyDetails) {
        return new ProcessApplyDetailsItemChildClickListener(processApplyDetails);
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        this.details.onItemChildClick(baseQuickAdapter, view, i);
    }
}
