/*
 * Opens the task tabs for the employee passed in the intent extra "EMPLOYEE". Only the title and
 * the fragment behind each page differ from the parent screen.
 */
package com.dallevo.wiiwork.activity.task;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dallevo.wiiwork.bean.Employee;

//下属任务: the task pages of ReceiveTaskList, filled by SubordinateTaskOfOrderFragment
public class SubordinateTasksActivity extends ReceiveTaskList {

    public static Employee employee;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This is stored before super.onCreate builds the pager. The field is static, so the
        // newest launch overwrites it for all readers.
        employee = (Employee) getIntent().getSerializableExtra("EMPLOYEE");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String title() {
        return "下属任务";
    }

    @Override
    protected Fragment page(int position) {
        return SubordinateTaskOfOrderFragment.newInstance(position);
    }
}
