package com.dallevo.wiiwork.widget.custom;

import android.view.View;

import com.bigkoo.pickerview.TimePickerView;
import com.dallevo.wiiwork.mvp.modle.entity.CustomerTable;

import java.util.Date;

/**
 * Time-select callback that forwards the picked date and view, with the captured label and
 * customer, to the static CustomDateView.applyDate.
 */
final class CustomDateTimeSelectListener implements TimePickerView.OnTimeSelectListener {

    private final String label;
    private final CustomerTable customer;

    private CustomDateTimeSelectListener(String label, CustomerTable customer) {
        this.label = label;
        this.customer = customer;
    }

    /**
     * The constructor is private, so this is the only way to create one. The label and customer
     * cannot change afterwards.
     */
    public static TimePickerView.OnTimeSelectListener create(String label, CustomerTable customer) {
        return new CustomDateTimeSelectListener(label, customer);
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        CustomDateView.applyDate(label,customer,date,v);
    }
}
