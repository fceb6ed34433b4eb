/*
 * Lists product attributes, each with a radio-style checkbox whose state is the string flag
 * is_choose, "1" or "0". bindAttribute picks one of three display modes from the is_default,
 * is_source and is_custom flags. It then attaches an AttributeClickListener to the row, which
 * calls toggleAttribute to flip is_choose and the checkbox image in place. Clicks on the img view
 * go through the base adapter's child-click listener.
 */
package com.dallevo.wiiwork.ui.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.ProductAttribut;

import java.util.List;

public class ProductAttributeAdapter extends BaseQuickAdapter<ProductAttribut, BaseViewHolder> {

    /**
     * Static, so the context from the most recently built instance is shared by all instances.
     */
    static   Context context;
    /**
     * Public reference to the list given to the constructor; it is not handed to the base adapter
     * here.
     */
    public List<ProductAttribut> attributes;
    public ProductAttributeAdapter(Context context,List<ProductAttribut> attributes) {
        super(R.layout.item_product_attribute);
        this.context =context;
        this.attributes = attributes;
    }
    @Override
    protected void convert(final BaseViewHolder holder, ProductAttribut item) {
        bindAttribute(holder, item);
    }

    protected void bindAttribute(BaseViewHolder holder, ProductAttribut item) {
            holder.setText(R.id.title, item.getTitle());
            // Each flag must be non-null, because equals is called on it. Default attributes hide
            // both the edit image and the checkbox.
            if (item.getIs_default().equals("1")) {//是否默认属性
                holder.getView(R.id.img).setVisibility(View.GONE);
                holder.setVisible(R.id.checkbox, false);
            } else if (item.getIs_source().equals("1")) {//是否可编辑自定义内容
                holder.getView(R.id.img).setVisibility(View.GONE);
                if (item.getIs_choose().equals("1")) {//是否已选中
                    holder.setImageResource(R.id.checkbox, R.drawable.icon_radio_pressed);
                } else {
                    holder.setImageResource(R.id.checkbox, R.drawable.icon_radio_default);
                }
                holder.setVisible(R.id.checkbox, true);
            } else {
                // All other attributes show the checkbox, plus the edit image when is_custom is
                // "1".
                if (item.getIs_choose().equals("1")) {//是否已选中
                    holder.setImageResource(R.id.checkbox, R.drawable.icon_radio_pressed);
                } else {
                    holder.setImageResource(R.id.checkbox, R.drawable.icon_radio_default);
                }
                if (item.getIs_custom().equals("1")) {//是否自定义
                    holder.getView(R.id.img).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.img).setVisibility(View.GONE);
                }
                holder.setVisible(R.id.checkbox, true);
            }
            // The row listener is replaced on every bind, so a click toggles the item the holder
            // currently shows.
            holder.getView(R.id.layout).setOnClickListener(AttributeClickListener.create(item, holder));
            holder.addOnClickListener(R.id.img);
    }

    /**
     * Flips is_choose between "1" and "0" and redraws the checkbox on the holder directly, without
     * notifying the adapter. Both branches set tabtype to "3".
     */
    static void toggleAttribute(ProductAttribut item, BaseViewHolder holder, View view) {
        if (item.getIs_choose().equals("1")) {//是否已选中
            holder.setImageResource(R.id.checkbox, R.drawable.icon_radio_default);
            item.setIs_choose("0");
            item.setTabtype("3");
        } else {
            holder.setImageResource(R.id.checkbox, R.drawable.icon_radio_pressed);
            item.setIs_choose("1");
            item.setTabtype("3");
        }
    }

}
