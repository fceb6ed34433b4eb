/*
 * Forwards a click to CustomInformationSetActivity.deleteContactAttr with the activity, position
 * and CustomInputDialog stored at creation, then the clicked view. The argument order, position
 * before dialog, is the same in create, the constructor and the forwarded call, so callers must
 * pass them that way.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import android.view.View;

import com.dallevo.wiiwork.widget.dialog.CustomInputDialog;

final class CustomInformationSetIndexClickListener
        implements View.OnClickListener {
    private final CustomInformationSetActivity activity;
    /**
     * Fixed at creation and never updated, so it names the same index on every click.
     */
    private final int position;
    /**
     * The dialog reference stays reachable as long as this listener does.
     */
    private final CustomInputDialog widget;

    private CustomInformationSetIndexClickListener(CustomInformationSetActivity paramCustomInformationSetActivity,
                                                   int paramInt, CustomInputDialog paramCustomInputDialog) {
        this.activity = paramCustomInformationSetActivity;
        this.position = paramInt;
        this.widget = paramCustomInputDialog;
    }

    public static View.OnClickListener create(CustomInformationSetActivity paramCustomInformationSetActivity,
                                              int paramInt, CustomInputDialog paramCustomInputDialog) {
        return createListener(paramCustomInformationSetActivity, paramInt, paramCustomInputDialog);
    }

    private static View.OnClickListener createListener(CustomInformationSetActivity paramCustomInformationSetActivity,
                                                       int paramInt, CustomInputDialog paramCustomInputDialog) {
        return new CustomInformationSetIndexClickListener(paramCustomInformationSetActivity, paramInt, paramCustomInputDialog);
    }

    @Override
    public void onClick(View paramView) {
        CustomInformationSetActivity.deleteContactAttr(this.activity, this.position, this.widget, paramView);
    }
}
