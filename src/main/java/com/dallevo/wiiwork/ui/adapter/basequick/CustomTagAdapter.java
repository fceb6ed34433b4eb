/*
 * Binds AttrTags items into tag rows that show the title and the child count in parentheses, and
 * makes the count a child-click target.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.AttrTags;

public class CustomTagAdapter extends BaseQuickAdapter {

    public CustomTagAdapter() {
        super(R.layout.item_custom_tag);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        renderTag(helper, (AttrTags) item);
    }

    protected void renderTag(BaseViewHolder helper, AttrTags bean) {
        helper.setText(R.id.name, bean.getTitle());
        // A null children list shows "(0)", the same as an empty one. A list of three children
        // shows "(3)".
        if (bean.getChildren() == null) {
            helper.setText(R.id.number, "(0)");
        } else {
            helper.setText(R.id.number, "(" + bean.getChildren().size() + ")");
        }
        helper.addOnClickListener(R.id.number);
    }
}
