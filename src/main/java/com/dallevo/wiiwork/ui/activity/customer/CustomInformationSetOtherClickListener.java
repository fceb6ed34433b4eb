/*
 * On click, hands the CustomInputDialog captured at creation and the clicked view to
 * CustomInformationSetActivity.cancelEditCustom. Only the dialog is stored, no activity, and
 * create, through the private createListener, is the only way to build one.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import android.view.View;

import com.dallevo.wiiwork.widget.dialog.CustomInputDialog;

final class CustomInformationSetOtherClickListener
        implements View.OnClickListener {
    /**
     * Final, so the listener always refers to the dialog it was made with.
     */
    private final CustomInputDialog widget;

    private CustomInformationSetOtherClickListener(CustomInputDialog paramCustomInputDialog) {
        this.widget = paramCustomInputDialog;
    }

    public static View.OnClickListener create(CustomInputDialog paramCustomInputDialog) {
        return createListener(paramCustomInputDialog);
    }

    private static View.OnClickListener createListener(CustomInputDialog paramCustomInputDialog) {
        return new CustomInformationSetOtherClickListener(paramCustomInputDialog);
    }

    @Override
    public void onClick(View paramView) {
        CustomInformationSetActivity.cancelEditCustom(this.widget, paramView);
    }
}
