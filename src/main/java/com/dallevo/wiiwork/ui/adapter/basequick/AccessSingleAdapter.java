/*
 * Shows only the title of each AccessInfo in item_permission_single. The row gets no checked state
 * and no click wiring from this adapter.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.AccessInfo;

public class AccessSingleAdapter extends BaseQuickAdapter<AccessInfo, BaseViewHolder>
{

    public AccessSingleAdapter()
    {
        super(R.layout.item_permission_single);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccessInfo data)
    {
        renderAccessSingle(helper, data);
    }

    protected void renderAccessSingle(BaseViewHolder holder, AccessInfo model)
    {
        // Unlike the checkable variant, no listener is added here, so taps reach only the
        // adapter's item-level listener.
        holder.setText(R.id.accessName, model.getTitle());

    }
}
