/*
 * Shared, stateless time-picker listener: each selection forwards the chosen date and the view to
 * the static AddContactActivity.setDateText, so the single INSTANCE can serve any number of
 * pickers.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import android.view.View;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Date;

final class TimeSelectListener implements TimePickerView.OnTimeSelectListener {
    private static final TimeSelectListener INSTANCE = new TimeSelectListener();

    private TimeSelectListener() {
    }

    public static TimePickerView.OnTimeSelectListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        com.dallevo.wiiwork.ui.activity.customer.AddContactActivity.setDateText(date, v);
    }
}
