/*
 * Lists product attribute tags in item_product_select with a title and a select checkbox. Tags
 * that have children show a right-arrow drawable at the end of the title; leaf tags show none.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.AttrTags;

/**
 * 选择产品
 */
public class ProductSelectAdapter extends BaseQuickAdapter<AttrTags, BaseViewHolder> {

    public ProductSelectAdapter() {
        super(R.layout.item_product_select);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttrTags item) {
        bindProductSelect(helper, item);
    }

    protected void bindProductSelect(BaseViewHolder helper, AttrTags item){
        helper.setText(R.id.productName, item.getTitle());
        TextView select= helper.getView(R.id.productName);
        // The drawable stays null for leaf tags, so the call below clears any arrow left from a
        // recycled row. A null or empty children list counts as a leaf.
        Drawable drawable=null;
        if(item.getChildren() != null && item.getChildren().size() > 0){
            drawable=mContext.getResources().getDrawable(R.drawable.right);
        }
        select.setCompoundDrawablesWithIntrinsicBounds(null,null,drawable,null);
        if(item.getCheckStates()){
            helper.setChecked(R.id.select, true);
        }else{
            helper.setChecked(R.id.select, false);
        }
        // Only the select checkbox is reported as a child click; the screen's listener is expected
        // to update getCheckStates and rebind.
        helper.addOnClickListener(R.id.select);
    }
}
