/*
 * Quick adapter over Department items whose convert hands each row to bindDepartment.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.Department;

/**
 * Binds only the department name into item_bottom_department; rows register no child click
 * targets.
 */
public class SelectedDepartmentAdapter extends BaseQuickAdapter<Department, BaseViewHolder> {

    public SelectedDepartmentAdapter(){
        // Every row shares this one layout.
        super(R.layout.item_bottom_department);
    }

    @Override
    protected void convert(BaseViewHolder helper, Department item) {
        bindDepartment(helper, item);
    }

    protected void bindDepartment(BaseViewHolder helper, Department item){
        // The value from getName goes straight to setText, so the row shows whatever string the
        // item holds.
        helper.setText(R.id.Name, item.getName());
    }
}
