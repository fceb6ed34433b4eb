/*
 * Binds each article category into an item_category row: its name goes on a checkable text view
 * whose checked state follows the item's flag. Taps on that view are sent as child clicks to
 * whatever item-child listener the owning screen has set on the adapter.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.ResponArticleBean;

public class ArticleCategoryAdapter extends BaseQuickAdapter<ResponArticleBean.Category, BaseViewHolder> {

    public ArticleCategoryAdapter() {
        super(R.layout.item_category);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResponArticleBean.Category item) {
        bindCategory(helper, item);
    }

    protected void bindCategory(BaseViewHolder helper, ResponArticleBean.Category item ){
        helper.setText(R.id.text, item.getCategory()).setChecked(R.id.text, item.getChecked()==true ? true : false);
        helper.addOnClickListener(R.id.text);
    }

}
