/*
 * Passes each time picked in a TimePickerView, with the view, to ContactEditActivity.setDateText.
 * It keeps no state, so one shared instance from getInstance serves every caller.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import android.view.View;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Date;

final class ContactEditTimeSelectListener
        implements TimePickerView.OnTimeSelectListener {
    private static final ContactEditTimeSelectListener instance = new ContactEditTimeSelectListener();

    private ContactEditTimeSelectListener() {
    }

    public static TimePickerView.OnTimeSelectListener getInstance() {
        return instance;
    }

    @Override
    public void onTimeSelect(Date paramDate, View paramView) {
        ContactEditActivity.setDateText(paramDate, paramView);
    }
}
