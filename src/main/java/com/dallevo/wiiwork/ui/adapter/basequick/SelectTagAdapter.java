/*
 * Lists AttrTags rows in item_select_tag. convert passes each row to bindAttrTags, which sets only
 * the title view.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.AttrTags;

/**
 * Tags in item_select_tag, each showing its title only.
 */
public class SelectTagAdapter extends BaseQuickAdapter<AttrTags, BaseViewHolder> {


    public SelectTagAdapter() {
        // Every row uses this one layout; the adapter has no view-type switch.
        super(R.layout.item_select_tag);

    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, AttrTags item) {
        bindAttrTags(baseViewHolder, item);
    }


    protected void bindAttrTags(BaseViewHolder baseViewHolder, AttrTags item) {
        // No child click listeners are registered, so only whole-row clicks reach the host.
        baseViewHolder.setText(R.id.title,item.getTitle());
    }


}
