/*
 * Click handler for one product attribute row. It keeps the attribute and its view holder, and on
 * each click passes both to ProductAttributeAdapter.toggleAttribute, which flips the selection
 * flag and the checkbox image.
 */
package com.dallevo.wiiwork.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.mvp.modle.entity.ProductAttribut;

final class AttributeClickListener implements View.OnClickListener {
    private final ProductAttribut attribute;
    private final BaseViewHolder holder;

    private AttributeClickListener(ProductAttribut productAttribut, BaseViewHolder baseViewHolder) {
        this.attribute = productAttribut;
        this.holder = baseViewHolder;
    }

    /**
     * Builds a new listener for each bind, so the listener on a recycled holder always refers to
     * the attribute that holder currently shows.
     */
    public static View.OnClickListener create(ProductAttribut attribute, BaseViewHolder holder) {
        return new AttributeClickListener(attribute, holder);
    }

    @Override
    public void onClick(View v) {
        ProductAttributeAdapter.toggleAttribute(attribute, holder, v);
    }

}
