/*
 * Binds each attachment row: the item's name goes into the name view, and the open button is
 * registered as a child click so the host's item-child click listener receives taps on it.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.Appendix;

public class AppendixAdapter extends BaseQuickAdapter<Appendix, BaseViewHolder> {

    public AppendixAdapter() {
        super(R.layout.item_appendix);
    }

    @Override
    protected void convert(BaseViewHolder helper, Appendix item) {
        bindAppendix(helper, item);
    }

    protected void bindAppendix(BaseViewHolder helper, Appendix item) {
        helper.setText(R.id.name, item.getName());
        helper.addOnClickListener(R.id.open);
    }
}
