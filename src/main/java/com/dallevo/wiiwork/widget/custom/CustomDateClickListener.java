/*
 * Turns a click into a CustomDateView.showPicker call, passing the date view, context, label and
 * customer fixed at creation along with the view that was clicked.
 */
package com.dallevo.wiiwork.widget.custom;

import android.content.Context;
import android.view.View;

import com.dallevo.wiiwork.mvp.modle.entity.CustomerTable;

/**
 * Click listener that passes its captured date view, context, label and customer to
 * CustomDateView.showPicker, together with the clicked view.
 */
final class CustomDateClickListener implements View.OnClickListener {

    private final CustomDateView dateView;
    private final Context context;
    private final String label;
    private final CustomerTable customer;

    /**
     * The constructor is private, so instances come only from create, which returns the plain
     * OnClickListener type.
     */
    private CustomDateClickListener(CustomDateView dateView, Context context, String label, CustomerTable customer) {
        this.dateView = dateView;
        this.context = context;
        this.label = label;
        this.customer = customer;
    }

    public static View.OnClickListener create(CustomDateView dateView, Context context, String label, CustomerTable customer) {
        return new CustomDateClickListener(dateView, context, label, customer);
    }

    @Override
    public void onClick(View v) {
        dateView.showPicker(context,label,customer,v);
    }
}
