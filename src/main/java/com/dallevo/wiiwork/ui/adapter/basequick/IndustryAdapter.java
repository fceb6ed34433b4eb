/*
 * Binds industry entries into the department-name row layout, showing only each entry's industry
 * text.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.Industry;

public class IndustryAdapter extends BaseQuickAdapter<Industry,BaseViewHolder> {

    public IndustryAdapter() {
        super(R.layout.item_face_department);
    }

    @Override
    protected void convert(BaseViewHolder holder, Industry item) {
        holder.setText(R.id.department_name,item.getIndustry());
    }
}
