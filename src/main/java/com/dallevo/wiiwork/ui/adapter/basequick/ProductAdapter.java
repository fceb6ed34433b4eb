/*
 * Binds one product per row: its name, the price prefixed with the yuan sign, state, class name,
 * and a sales figure that falls back to "0".
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.Product;

public class ProductAdapter extends BaseQuickAdapter<Product, BaseViewHolder> {
    public ProductAdapter() {
        super(R.layout.item_product);
    }

    @Override
    protected void convert(BaseViewHolder helper, Product item) {
        bindProduct(helper, item);
    }

    protected void bindProduct(BaseViewHolder helper, Product product) {
        helper.setText(R.id.productName, product.getProduct());
        helper.setText(R.id.price, "￥" + product.getU_price());
        helper.setText(R.id.state, product.getState());
        helper.setText(R.id.classification, product.getClass_name());

        // A null sales value shows "0". Otherwise the unit is appended with no space, so sales
        // "12" and unit "box" give "12box".
        if (product.getSales() == null)
            helper.setText(R.id.salesVolume, "0");
        else {
            // With no unit name, the bare sales value is shown.
            if (product.getUnit_name() == null)
                helper.setText(R.id.salesVolume, product.getSales());
            else
                helper.setText(R.id.salesVolume, product.getSales() + product.getUnit_name());
        }


    }
}
