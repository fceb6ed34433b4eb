/*
 * Lists products chosen for a sale. Each row has a delete button, quantity steppers, and editable
 * count and discount fields, all reported as child clicks. The row shows the discount as a
 * percentage and a line total computed from quantity, unit price and discount.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.ProductSale;

import java.text.DecimalFormat;

public class ProductSetAdapter extends BaseQuickAdapter<ProductSale, BaseViewHolder> {
    public ProductSetAdapter() {
        super(R.layout.item_product_set);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductSale item) {
        bindProductSale(helper, item);
    }

    protected void bindProductSale(BaseViewHolder helper, ProductSale str) {
        helper.setText(R.id.name, str.getProduct());
        // Delete, reduce, add, count and discount taps all go to the host's child-click listener,
        // which changes the data and rebinds.
        helper.addOnClickListener(R.id.delete);

        helper.setText(R.id.price, str.getU_price());
        helper.addOnClickListener(R.id.reduce);
        helper.addOnClickListener(R.id.add);
        helper.addOnClickListener(R.id.count);
        helper.addOnClickListener(R.id.discount);

        helper.setText(R.id.count, String.valueOf(str.getQuantity()));
        DecimalFormat df = new DecimalFormat("######0.00");
        // Discount is stored as a fraction and shown as a percentage with two decimals, so 0.8
        // displays as "80.00".
        helper.setText(R.id.discount, df.format(str.getDiscount() * 100));
        // Total is quantity × unit price × discount. Quantity 3, price "12.5" and discount 0.8
        // give "30.00". A non-numeric unit price throws NumberFormatException.
        helper.setText(R.id.total, df.format(str.getQuantity() * Double.parseDouble(str.getU_price()) * str.getDiscount()));


    }
}
