/*
 * On click, passes the CustomInputDialog captured at creation and the clicked view to
 * CustomInformationSetActivity.cancelEditContact. It holds no activity, only the dialog, and
 * instances are made through create and the private createListener.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import android.view.View;

import com.dallevo.wiiwork.widget.dialog.CustomInputDialog;

final class CustomInformationSetButtonClickListener implements View.OnClickListener {
    /**
     * Final and set once, so every click refers to the same dialog.
     */
    private final CustomInputDialog widget;

    private CustomInformationSetButtonClickListener(CustomInputDialog paramCustomInputDialog) {
        this.widget = paramCustomInputDialog;
    }

    public static View.OnClickListener create(CustomInputDialog paramCustomInputDialog) {
        return createListener(paramCustomInputDialog);
    }

    private static View.OnClickListener createListener(CustomInputDialog paramCustomInputDialog) {
        return new CustomInformationSetButtonClickListener(paramCustomInputDialog);
    }

    @Override
    public void onClick(View paramView) {
        CustomInformationSetActivity.cancelEditContact(this.widget, paramView);
    }
}
