/*
 * Binds ValueService items into rows. Binding only registers the fee view for child clicks and
 * sets no text, so each row shows what its layout holds.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.ValueService;

/**
 * 增值服务列表适配器
 */
public class ValueServiceAdapter extends BaseQuickAdapter<ValueService, BaseViewHolder> {

    public ValueServiceAdapter() {
        super(R.layout.item_value_service);
    }

    @Override
    protected void convert(BaseViewHolder helper, ValueService item) {
        bindValueService(helper, item);
    }

    /**
     *
     * item注册内部控件点击
     * @param helper
     * @param item
     *
     */

    protected void bindValueService(BaseViewHolder helper, ValueService item) {
        // Fee taps go to the adapter's item-child click listener.
        helper.addOnClickListener(R.id.fee);
    }


}
