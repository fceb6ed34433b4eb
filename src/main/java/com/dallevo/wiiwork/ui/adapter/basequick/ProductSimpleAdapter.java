/*
 * Binds products into simple rows showing the name, the unit price, an optional "/unit" suffix and
 * a check icon that reflects the item's selection flag. convert passes the work to bindProduct. A
 * change in selection appears only after the flag is updated on the item and the row is rebound.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.Product;

public class ProductSimpleAdapter extends BaseQuickAdapter<Product, BaseViewHolder> {


    public ProductSimpleAdapter() {
        super(R.layout.item_product_simple);

    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, Product item) {
        bindProduct(baseViewHolder, item);
    }


    protected void bindProduct(BaseViewHolder baseViewHolder, Product product) {

        baseViewHolder.setText(R.id.productName, product.getProduct());
        baseViewHolder.setText(R.id.price, product.getU_price());
        // A non-null unit name such as "kg" becomes "/kg". When the unit name is null, the view
        // keeps whatever text it already held.
        if (product.getUnit_name() != null) {
            baseViewHolder.setText(R.id.unit, "/" + product.getUnit_name());
        }
        // The icon is chosen on every bind from getCheckStates alone, so the item's flag is the
        // only source of the row's checked look.
        if (product.getCheckStates()) {
            baseViewHolder.setImageResource(R.id.check_box, R.drawable.icon_select_active);
        } else {
            baseViewHolder.setImageResource(R.id.check_box, R.drawable.icon_radio_default);
        }
    }


}
