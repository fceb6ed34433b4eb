/*
 * Routes RadioGroup checked-id changes to CustomActivity.onTabChecked, adding the activity given
 * at creation as its first argument. Instances come only from create, which goes through the
 * private createListener to the private constructor.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import android.widget.RadioGroup;

final class CustomCheckedChangeListener
        implements RadioGroup.OnCheckedChangeListener {
    /**
     * Held for the listener's lifetime, which keeps that activity reachable.
     */
    private final CustomActivity activity;

    private CustomCheckedChangeListener(CustomActivity paramCustomActivity) {
        this.activity = paramCustomActivity;
    }

    public static RadioGroup.OnCheckedChangeListener create(CustomActivity paramCustomActivity) {
        return createListener(paramCustomActivity);
    }

    private static RadioGroup.OnCheckedChangeListener createListener(CustomActivity paramCustomActivity) {
        return new CustomCheckedChangeListener(paramCustomActivity);
    }

    @Override
    public void onCheckedChanged(RadioGroup paramRadioGroup, int paramInt) {
        CustomActivity.onTabChecked(this.activity, paramRadioGroup, paramInt);
    }
}
