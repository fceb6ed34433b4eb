/*
 * Binds department entries into rows of a fixed item layout. Each row gets a circular icon whose
 * color cycles with its row position, the department's name as its label, and click hooks on three
 * avatar-area views. BaseQuickAdapter calls convert for each row, and convert passes the work to
 * bindDepartment so a subclass can override the binding.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.easeui.widget.EaseImageView;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.Department;

public class DepartmentAdapter extends BaseQuickAdapter<Department, BaseViewHolder> {


    public DepartmentAdapter() {
        super(R.layout.item_grid_style_2);

    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, Department item) {
        bindDepartment(baseViewHolder, item);
    }

    protected void bindDepartment(BaseViewHolder baseViewHolder, Department item) {
        EaseImageView imageView = baseViewHolder.getView(R.id.iv_avatar);
        imageView.setShapeType(1);
        // The color comes from the layout position modulo 4, so rows cycle blue, green, yellow,
        // orange. Position 0 is blue, position 5 is green (5 % 4 = 1) and position 7 is orange.
        // Color follows position, not the department, so reordering the data changes which
        // department shows which color.
        if (baseViewHolder.getLayoutPosition() % 4 == 0) {
            baseViewHolder.setImageResource(R.id.iv_avatar, R.drawable.icon_department_blue);
        } else if (baseViewHolder.getLayoutPosition() % 4 == 1) {
            baseViewHolder.setImageResource(R.id.iv_avatar, R.drawable.icon_department_green);
        } else if (baseViewHolder.getLayoutPosition() % 4 == 2) {
            baseViewHolder.setImageResource(R.id.iv_avatar, R.drawable.icon_department_yellow);
        } else {
            baseViewHolder.setImageResource(R.id.iv_avatar, R.drawable.icon_department_orange);
        }
        // The layout is shared, and its right-hand view is hidden for department rows.
        baseViewHolder.setVisible(R.id.right, false);
        baseViewHolder.setText(R.id.tv_name,item.getName());

        // A registered child click reaches the adapter's OnItemChildClickListener with the view's
        // id and the row position, so the host can tell which of the three views was tapped.
        baseViewHolder.addOnClickListener(R.id.button_avatar);
        baseViewHolder.addOnClickListener(R.id.icon);
        baseViewHolder.addOnClickListener(R.id.iv_avatar);
    }
}
