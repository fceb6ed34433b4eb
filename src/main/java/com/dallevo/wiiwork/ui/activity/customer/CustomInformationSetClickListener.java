/*
 * Calls CustomInformationSetActivity.showAddContactDialog with the activity captured at creation
 * and the clicked view whenever the view is clicked. Unlike the other click listeners for that
 * activity, it carries no dialog or position. It is built through create and the private
 * createListener.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import android.view.View;

final class CustomInformationSetClickListener
        implements View.OnClickListener {
    private final CustomInformationSetActivity activity;

    private CustomInformationSetClickListener(CustomInformationSetActivity paramCustomInformationSetActivity) {
        this.activity = paramCustomInformationSetActivity;
    }

    public static View.OnClickListener create(CustomInformationSetActivity paramCustomInformationSetActivity) {
        return createListener(paramCustomInformationSetActivity);
    }

    private static View.OnClickListener createListener(CustomInformationSetActivity paramCustomInformationSetActivity) {
        return new CustomInformationSetClickListener(paramCustomInformationSetActivity);
    }

    @Override
    public void onClick(View paramView) {
        CustomInformationSetActivity.showAddContactDialog(this.activity, paramView);
    }
}
