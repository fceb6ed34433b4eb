/*
 * Binds a PlanExtend into item_custom_plan as a single comma-joined line: the department names
 * first, then the getDec() names. It also registers the image view as a child click target.
 * convert delegates straight to bindPlan.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.PlanExtend;

/**
 * 客户计划适配器，显示计划涉及的部门和人员
 */
public class PlanExtendAdapter extends BaseQuickAdapter<PlanExtend, BaseViewHolder> {

    public PlanExtendAdapter() {
        super(R.layout.item_custom_plan);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanExtend item) {
        bindPlan(helper, item);
    }

    protected void bindPlan(BaseViewHolder helper, PlanExtend item) {
        // Builds one comma-separated line with department names first, then getDec() names. For
        // example, deps [A,B] and dec [X] give "A,B,X".
        StringBuilder builder = new StringBuilder();
        if (item.getDeps() != null) {
            // Only the first department is written without a leading comma, so no separator is
            // ever doubled between names.
            for (int i = 0; i < item.getDeps().size(); i++) {
                if (i == 0) {
                    builder.append(item.getDeps().get(i).getName());
                } else {
                    builder.append("," + item.getDeps().get(i).getName());
                }
            }
        } else {
            // When getDeps() is null, the departments string is appended as given.
            builder.append(item.getDepartments());
        }

        // getDec() must not be null.
        for (int i = 0; i < item.getDec().size(); i++) {
            // If the departments list has at least one entry, every getDec() name needs a leading
            // comma. Otherwise the first getDec() name starts its own run without one.
            if (item.getDeps() != null && item.getDeps().size() != 0) {
                builder.append("," + item.getDec().get(i).getName());
            } else {
                if (i == 0) {
                    builder.append(item.getDec().get(i).getName());
                } else {
                    builder.append("," + item.getDec().get(i).getName());
                }
            }
        }
        helper.setText(R.id.name, builder.toString());
        // Taps on image_view go to the host's child-click listener instead of the row click.
        helper.addOnClickListener(R.id.image_view);
    }
}
