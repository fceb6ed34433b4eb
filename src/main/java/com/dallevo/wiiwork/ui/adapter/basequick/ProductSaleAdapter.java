/*
 * Shows each ProductSale as an order product row in item_order_product_show. The row holds the
 * name, unit price, quantity, discount as a percentage, and a computed total.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.ProductSale;

import java.text.DecimalFormat;

public class ProductSaleAdapter extends BaseQuickAdapter<ProductSale, BaseViewHolder>
{
    public ProductSaleAdapter()
    {
        super(R.layout.item_order_product_show);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductSale data)
    {
        renderProductSale(helper, data);
    }

    protected void renderProductSale(BaseViewHolder holder, ProductSale sale)
    {
        holder.setText(R.id.name, sale.getProduct());
        holder.setText(R.id.price, sale.getU_price());
        holder.setText(R.id.count, String.valueOf(sale.getQuantity()));
        // The discount is stored as a fraction and shown as a percentage with two decimals, so
        // 0.85 becomes 85.00.
        holder.setText(R.id.discount, new DecimalFormat("######0.00").format(sale.getDiscount() * 100.0));
        // With no unit price, the total text is cleared; a non-numeric price makes parseDouble
        // throw.
        if (sale.getU_price() != null) {
            // The total is quantity × unit price × discount, rounded to two decimals. For example,
            // 3 × 10.00 × 0.9 gives 27.00.
            String s = String.format("%.2f", Double.valueOf(sale.getQuantity() * Double.parseDouble(sale.getU_price()) * sale.getDiscount()));
            holder.setText(R.id.total, s);
        } else {
            holder.setText(R.id.total, "");
        }
    }
}
