/*
 * Opens the task tabs for the department passed in the intent extra "DEPARTMENT". Only the title
 * and the fragment behind each page differ from the parent screen.
 */
package com.dallevo.wiiwork.activity.task;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dallevo.wiiwork.bean.Department;

//部门任务: the task pages of ReceiveTaskList, filled by SubordinateDepartmentTaskOfOrderFragment
public class SubordinateDepartMentTasksActivity extends ReceiveTaskList {

    public static Department department;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This is read before super.onCreate, so the field is set before the pager builds any
        // page. Because the field is static, the latest launch replaces it for every reader.
        department = (Department) getIntent().getSerializableExtra("DEPARTMENT");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String title() {
        return "部门任务";
    }

    @Override
    protected Fragment page(int position) {
        return SubordinateDepartmentTaskOfOrderFragment.newInstance(position);
    }
}
