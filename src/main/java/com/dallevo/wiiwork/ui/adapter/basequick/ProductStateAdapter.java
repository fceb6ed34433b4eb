/*
 * Lists product states as single text rows, each showing the state's name. A tap on that text is
 * reported as a child click, so the host's OnItemChildClickListener receives the row position of
 * the chosen state.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.ProductState;

public class ProductStateAdapter extends BaseQuickAdapter<ProductState, BaseViewHolder> {


    public ProductStateAdapter() {
        super(R.layout.item_product_text);

    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, ProductState item) {
        bindProductState(baseViewHolder, item);
    }


    protected void bindProductState(BaseViewHolder baseViewHolder, ProductState item) {
        baseViewHolder.setText(R.id.productName, item.getStateName());
        // Only the name view is registered, so taps elsewhere in the row produce no child click.
        baseViewHolder.addOnClickListener(R.id.productName);
    }
}
