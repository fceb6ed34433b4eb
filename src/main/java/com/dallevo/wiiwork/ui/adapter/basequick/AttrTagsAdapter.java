/*
 * Shows each AttrTags item as one line of text in item_single_text_true. convert delegates to a
 * protected renderer that subclasses can override.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.AttrTags;

public class AttrTagsAdapter extends BaseQuickAdapter<AttrTags, BaseViewHolder>
{
    public AttrTagsAdapter()
    {
        super(R.layout.item_single_text_true);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttrTags data)
    {
        renderAttrTag(helper, data);
    }

    protected void renderAttrTag(BaseViewHolder holder, AttrTags model)
    {
        // The view id is Name with a capital N, so the layout must declare it with that exact
        // spelling.
        holder.setText(R.id.Name, model.getTitle());
    }
}
