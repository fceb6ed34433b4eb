/*
 * Reuses SelectEmployeeAdapter's rows unchanged. Passing a null handler makes the parent skip its
 * message, so check state lives only in the models.
 */
package com.dallevo.wiiwork.adapter;

import android.content.Context;

import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.bean.SortModel;

import java.util.List;

/**
 * 员工管理的选择列表: the screen acts on a row's click, so no one is told of check changes.
 */
public class SelectEmployeeManegeAdapter extends SelectEmployeeAdapter {

    public SelectEmployeeManegeAdapter(Context mContext, List<SortModel<Employee>> list) {
        super(mContext, list, null);
    }
}
