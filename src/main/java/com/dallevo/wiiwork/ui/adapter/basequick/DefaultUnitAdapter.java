/*
 * Raw-typed quick adapter that binds each row's AttrTags title into item_single_text_true. convert
 * casts the item and passes it to renderSingleText.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.AttrTags;

/**
 * AttrTags title rows using item_single_text_true, whose text view id is Name.
 */
public class DefaultUnitAdapter extends BaseQuickAdapter {

    public DefaultUnitAdapter() {
        super(R.layout.item_single_text_true);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Because the adapter is raw, items arrive as Object; any item that is not an AttrTags
        // fails here with a ClassCastException.
        renderSingleText(helper, (AttrTags) item);
    }

    protected void renderSingleText(BaseViewHolder helper, AttrTags bean) {
        helper.setText(R.id.Name, bean.getTitle());
    }
}
