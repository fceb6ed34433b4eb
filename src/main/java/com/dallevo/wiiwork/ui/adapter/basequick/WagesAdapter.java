/*
 * Binds Wages items into rows that show only the title. The cast in convert requires every item to
 * be a Wages.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.Wages;

public class WagesAdapter extends BaseQuickAdapter {

    public WagesAdapter() {
        super(R.layout.item_wages);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        renderWages(helper, (Wages) item);
    }

    protected void renderWages(BaseViewHolder helper, Wages bean) {
        helper.setText(R.id.title,bean.getTitle());
    }

}
