/*
 * Forwards a click to CustomInformationSetActivity.deleteCustomAttr with the activity, position,
 * BaseQuickAdapter and CustomInputDialog captured at creation, then the clicked view. create takes
 * its arguments in that same order, position before adapter and dialog. This differs from the
 * listener that forwards to editCustomAttr, where the dialog comes right after the activity.
 * Instances are built only through create and the private createListener.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallevo.wiiwork.widget.dialog.CustomInputDialog;

final class CustomInformationSetPositionClickListener
        implements View.OnClickListener {
    /**
     * Held by reference, so the adapter and dialog stay reachable while the listener does.
     */
    private final BaseQuickAdapter adapter;
    private final CustomInformationSetActivity activity;
    /**
     * Fixed when create runs, so every click passes this same index even if the adapter's data
     * changes afterwards.
     */
    private final int position;
    private final CustomInputDialog widget;

    private CustomInformationSetPositionClickListener(CustomInformationSetActivity paramCustomInformationSetActivity,
                                                      int paramInt, BaseQuickAdapter paramBaseQuickAdapter, CustomInputDialog paramCustomInputDialog) {
        this.activity = paramCustomInformationSetActivity;
        this.position = paramInt;
        this.adapter = paramBaseQuickAdapter;
        this.widget = paramCustomInputDialog;
    }

    public static View.OnClickListener create(CustomInformationSetActivity paramCustomInformationSetActivity,
                                              int paramInt, BaseQuickAdapter paramBaseQuickAdapter, CustomInputDialog paramCustomInputDialog) {
        return createListener(paramCustomInformationSetActivity, paramInt, paramBaseQuickAdapter, paramCustomInputDialog);
    }

    private static View.OnClickListener createListener(CustomInformationSetActivity paramCustomInformationSetActivity,
                                                       int paramInt, BaseQuickAdapter paramBaseQuickAdapter, CustomInputDialog paramCustomInputDialog) {
        return new CustomInformationSetPositionClickListener(paramCustomInformationSetActivity, paramInt, paramBaseQuickAdapter, paramCustomInputDialog);
    }

    @Override
    public void onClick(View paramView) {
        CustomInformationSetActivity.deleteCustomAttr(this.activity, this.position, this.adapter, this.widget, paramView);
    }
}
