/*
 * Binds Department items into rows with a name, a coloured department icon, a sub-department sign
 * and a checkbox. The icon colour cycles through four drawables by layout position. The checkbox
 * state is read from each item's check state on every bind.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.Department;

/**
 * 部门适配器
 */
public class DepartmentImageAdapter extends BaseQuickAdapter<Department, BaseViewHolder> {


    public DepartmentImageAdapter() {
        super(R.layout.item_department_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, Department item) {
        bindDepartment(helper, item);
    }

    protected void bindDepartment(BaseViewHolder helper, Department item) {

        helper.setText(R.id.tv1, item.getName());
        // The colour repeats every four rows. Position 5 gives 5 % 4 = 1, which is green; position
        // 8 gives 0, which is blue.
        if (helper.getLayoutPosition() % 4 == 0) {
            helper.setImageResource(R.id.image, R.drawable.icon_department_blue);
        } else if (helper.getLayoutPosition() % 4 == 1) {
            helper.setImageResource(R.id.image, R.drawable.icon_department_green);
        } else if (helper.getLayoutPosition() % 4 == 2) {
            helper.setImageResource(R.id.image, R.drawable.icon_department_yellow);
        } else {
            helper.setImageResource(R.id.image, R.drawable.icon_department_orange);
        }
        // Checkbox taps are delivered as child clicks to the adapter's item-child click listener.
        helper.addOnClickListener(R.id.checkbox);
        // A null issub or the string "0" hides the sign; any other value shows it.
        if (item.getIssub() != null && !item.getIssub().equals("0")) {//包含子部门
            helper.setVisible(R.id.sign, true);
        } else {
            helper.setVisible(R.id.sign, false);
        }
        // The checkbox is set explicitly both ways, so a recycled row never keeps a previous
        // department's tick.
        if (item.getCheckStates()) {
            helper.setChecked(R.id.checkbox, true);
        } else {
            helper.setChecked(R.id.checkbox, false);
        }
    }
}
