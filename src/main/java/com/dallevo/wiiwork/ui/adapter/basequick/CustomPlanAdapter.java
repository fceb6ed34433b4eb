/*
 * Binds custom items into plan rows showing the title. The image view is registered as a child
 * click target, so its taps reach the owner's child-click listener with the row position.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.CustomItem;

public class CustomPlanAdapter extends BaseQuickAdapter<CustomItem,BaseViewHolder> {

    public CustomPlanAdapter() {
        super(R.layout.item_custom_plan);
    }

    @Override
    protected void convert(BaseViewHolder holder, CustomItem item) {
        holder.setText(R.id.name, item.getTitle());
        holder.addOnClickListener(R.id.image_view);
    }
}
