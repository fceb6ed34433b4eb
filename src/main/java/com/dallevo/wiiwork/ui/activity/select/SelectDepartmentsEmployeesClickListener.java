/*
 * Click listener that passes every click, with the clicked view, to
 * SelectDepartmentsEmployeesActivity.returnSelection; the constructor is private, so instances
 * come only from create.
 */
package com.dallevo.wiiwork.ui.activity.select;

import android.view.View;

final class SelectDepartmentsEmployeesClickListener implements View.OnClickListener {
    private final SelectDepartmentsEmployeesActivity activity;

    private SelectDepartmentsEmployeesClickListener(SelectDepartmentsEmployeesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.returnSelection(view);
    }

    public static View.OnClickListener create(SelectDepartmentsEmployeesActivity activity) {
        return new SelectDepartmentsEmployeesClickListener(activity);
    }
}
