/*
 * Forwards each click on the view it is attached to to the owning AddPaymentActivity's
 * validateAndSubmit, passing the clicked view along.
 */
package com.dallevo.wiiwork.ui.activity.payment;

import android.view.View;

final class AddPaymentClickListener implements View.OnClickListener
{
    private final AddPaymentActivity activity;

    private AddPaymentClickListener(AddPaymentActivity activity) {
        this.activity = activity;
    }

    /**
     * Instances are built only through the factories, since the constructor is private.
     */
    public static View.OnClickListener create(AddPaymentActivity activity) {
        return new AddPaymentClickListener(activity);
    }

    private static View.OnClickListener createPrivate(AddPaymentActivity activity) {
        return new AddPaymentClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.validateAndSubmit(view);
    }
}
