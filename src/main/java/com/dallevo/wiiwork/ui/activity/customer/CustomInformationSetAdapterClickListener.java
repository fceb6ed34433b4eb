/*
 * Turns a click into a call to CustomInformationSetActivity.editCustomAttr with the activity,
 * CustomInputDialog, position and BaseQuickAdapter captured at creation, followed by the clicked
 * view. The arguments are forwarded in the same order create takes them. Instances come only
 * through create, which goes via the private createListener to the private constructor.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallevo.wiiwork.widget.dialog.CustomInputDialog;

final class CustomInformationSetAdapterClickListener
        implements View.OnClickListener {
    /**
     * The adapter, activity and dialog references stay reachable for as long as this listener is.
     */
    private final BaseQuickAdapter adapter;
    private final CustomInformationSetActivity activity;
    /**
     * Fixed when the listener is built; if the adapter's data changes later, this value is not
     * updated.
     */
    private final int position;
    private final CustomInputDialog widget;

    private CustomInformationSetAdapterClickListener(CustomInformationSetActivity paramCustomInformationSetActivity,
                                                     CustomInputDialog paramCustomInputDialog, int paramInt, BaseQuickAdapter paramBaseQuickAdapter) {
        this.activity = paramCustomInformationSetActivity;
        this.widget = paramCustomInputDialog;
        this.position = paramInt;
        this.adapter = paramBaseQuickAdapter;
    }

    public static View.OnClickListener create(CustomInformationSetActivity paramCustomInformationSetActivity,
                                              CustomInputDialog paramCustomInputDialog, int paramInt, BaseQuickAdapter paramBaseQuickAdapter) {
        return createListener(paramCustomInformationSetActivity, paramCustomInputDialog, paramInt, paramBaseQuickAdapter);
    }

    private static View.OnClickListener createListener(CustomInformationSetActivity paramCustomInformationSetActivity,
                                                       CustomInputDialog paramCustomInputDialog, int paramInt, BaseQuickAdapter paramBaseQuickAdapter) {
        return new CustomInformationSetAdapterClickListener(paramCustomInformationSetActivity, paramCustomInputDialog, paramInt, paramBaseQuickAdapter);
    }

    @Override
    public void onClick(View paramView) {
        // All fields are final and set once, so repeated clicks forward the same four values.
        CustomInformationSetActivity.editCustomAttr(this.activity, this.widget, this.position, this.adapter, paramView);
    }
}
