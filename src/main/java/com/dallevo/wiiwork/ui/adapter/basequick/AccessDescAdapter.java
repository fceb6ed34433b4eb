/*
 * Fills a read-only title-and-description row in item_permission_desc from each AccessInfo.
 * convert only delegates to the protected renderAccessDesc, which a subclass can override.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.AccessInfo;

public class AccessDescAdapter extends BaseQuickAdapter<AccessInfo, BaseViewHolder>
{

    public AccessDescAdapter()
    {
        super(R.layout.item_permission_desc);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccessInfo data)
    {
        renderAccessDesc(helper, data);
    }

    protected void renderAccessDesc(BaseViewHolder holder, AccessInfo model)
    {
        // Both texts are set on every bind, so a recycled row keeps nothing from its previous
        // item.
        holder.setText(R.id.title, model.getTitle());
        holder.setText(R.id.desc, model.getDesc());

    }
}
