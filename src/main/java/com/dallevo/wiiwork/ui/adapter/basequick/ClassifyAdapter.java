/*
 * Shows one classification per row, writing only its name into the item_process_classifies
 * layout's text view.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.Classify;

public class ClassifyAdapter extends BaseQuickAdapter<Classify, BaseViewHolder> {
    public ClassifyAdapter() {
        super(R.layout.item_process_classifies);
    }

    @Override
    protected void convert(BaseViewHolder helper, Classify item) {
        bindClassify(helper,item);
    }

    /**
     * Only the name is bound; the row has no click handlers of its own.
     */
    protected void bindClassify(BaseViewHolder helper, Classify classify) {
        helper.setText(R.id.text_view, classify.getName());
    }
}
