/*
 * Forwards each click to CustomInformationSetActivity.editContactAttr, passing the activity,
 * CustomInputDialog and position captured when create was called, then the clicked view. Here the
 * dialog comes before the position, the reverse of the listener that forwards to
 * deleteContactAttr, so the two create methods are not interchangeable.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import android.view.View;

import com.dallevo.wiiwork.widget.dialog.CustomInputDialog;

final class CustomInformationSetItemClickListener implements View.OnClickListener {
    private final CustomInformationSetActivity activity;
    private final CustomInputDialog widget;
    /**
     * Set once in the constructor, so every click uses that same index.
     */
    private final int position;

    private CustomInformationSetItemClickListener(CustomInformationSetActivity paramCustomInformationSetActivity,
                                                  CustomInputDialog paramCustomInputDialog, int paramInt) {
        this.activity = paramCustomInformationSetActivity;
        this.widget = paramCustomInputDialog;
        this.position = paramInt;
    }

    public static View.OnClickListener create(CustomInformationSetActivity paramCustomInformationSetActivity,
                                              CustomInputDialog paramCustomInputDialog, int paramInt) {
        return createListener(paramCustomInformationSetActivity, paramCustomInputDialog, paramInt);
    }

    private static View.OnClickListener createListener(CustomInformationSetActivity paramCustomInformationSetActivity,
                                                       CustomInputDialog paramCustomInputDialog, int paramInt) {
        // The private constructor is reached only through this method.
        return new CustomInformationSetItemClickListener(paramCustomInformationSetActivity, paramCustomInputDialog, paramInt);
    }

    @Override
    public void onClick(View paramView) {
        CustomInformationSetActivity.editContactAttr(this.activity, this.widget, this.position, paramView);
    }
}
