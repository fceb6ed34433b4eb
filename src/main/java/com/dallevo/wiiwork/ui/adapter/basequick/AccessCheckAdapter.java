/*
 * Binds each AccessInfo to a checkable row in item_permission2_3. The row's checked state and
 * title come from the model. Taps on the row are reported through the adapter's item-child click
 * listener.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.AccessInfo;

public class AccessCheckAdapter extends BaseQuickAdapter<AccessInfo, BaseViewHolder>
{
    public AccessCheckAdapter()
    {
        super(R.layout.item_permission2_3);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccessInfo data)
    {
        renderAccessCheck(helper, data);
    }

    protected void renderAccessCheck(BaseViewHolder holder, AccessInfo model)
    {
        // The checked state is rewritten on every bind, so a recycled row never shows the previous
        // item's check.
        holder.setChecked(R.id.accessName, model.getCheckStates());
        holder.setText(R.id.accessName, model.getTitle());
        holder.addOnClickListener(R.id.accessName);

    }
}
