/*
 * Binds Department items into rows that show only the department name.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.Department;

/**
 * 脸探部门适配器
 */
public class FaceDepartmentAdapter extends BaseQuickAdapter<Department, BaseViewHolder> {


    public FaceDepartmentAdapter() {
        super(R.layout.item_face_department);
    }

    @Override
    protected void convert(BaseViewHolder helper, Department item) {
        bindFaceDepartment(helper, item);
    }

    protected void bindFaceDepartment(BaseViewHolder helper, Department item) {

        helper.setText(R.id.department_name, item.getName());
    }
}
