/*
 * Binds contracts into a simple row that shows only the title; no child click targets are
 * registered here.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.Contract;

public class ContractSimpleAdapter extends BaseQuickAdapter<Contract,BaseViewHolder> {

    public ContractSimpleAdapter() {
        super(R.layout.item_contract_simple);
    }

    @Override
    protected void convert(BaseViewHolder holder, Contract item) {
        holder.setText(R.id.name, item.getTitle());
    }
}
