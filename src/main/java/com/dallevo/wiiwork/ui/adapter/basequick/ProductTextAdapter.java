/*
 * Binds AttrTags items into one-line product rows that show the title.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.AttrTags;

public class ProductTextAdapter extends BaseQuickAdapter {

    public ProductTextAdapter() {
        super(R.layout.item_product_text);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        renderProductText(helper, (AttrTags) item);
    }

    protected void renderProductText(BaseViewHolder helper, AttrTags bean) {
        helper.setText(R.id.productName, bean.getTitle());
        // Taps on the title reach the host through the item-child click listener, together with
        // the row position.
        helper.addOnClickListener(R.id.productName);
    }
}
