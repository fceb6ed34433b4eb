/*
 * Quick adapter over ProductSale that fills item_product_show with the product name, a
 * price-per-unit line, the class name and the sales count. convert passes each row to
 * bindProductSale.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.ProductSale;

/**
 * Binds one ProductSale per row into item_product_show. Each value is shown after a fixed label.
 */
public class ProductShowAdapter extends BaseQuickAdapter<ProductSale, BaseViewHolder> {


    public ProductShowAdapter() {
        super(R.layout.item_product_show);

    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, ProductSale item) {
        bindProductSale(baseViewHolder, item);
    }


    protected void bindProductSale(BaseViewHolder baseViewHolder, ProductSale item) {
        baseViewHolder.setText(R.id.name, item.getProduct());
        // Unit price comes first, then the unit name. A price of 12 with unit "box" reads
        // "单价：￥12/box".
        baseViewHolder.setText(R.id.price, "单价：￥" + item.getU_price() + "/" + item.getUnit_name());
        baseViewHolder.setText(R.id.productClass, "分类：" + item.getClass_name());
        // The labels are fixed strings in the code, not resources. Each value is joined directly
        // after its label, so a sales count of 3 reads "购买数量：3".
        baseViewHolder.setText(R.id.pay_count, "购买数量：" + item.getSales());
    }
}
