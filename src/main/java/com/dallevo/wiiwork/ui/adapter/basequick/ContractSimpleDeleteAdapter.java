/*
 * Binds contracts into title-only rows that carry a delete control.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.Contract;

public class ContractSimpleDeleteAdapter extends BaseQuickAdapter<Contract,BaseViewHolder> {

    public ContractSimpleDeleteAdapter() {
        super(R.layout.item_contract_simple_delete);
    }

    @Override
    protected void convert(BaseViewHolder holder, Contract item) {
        holder.setText(R.id.name, item.getTitle());
        // Registering the delete view sends its taps to the owner's child-click listener with this
        // row's position, separately from whole-row clicks.
        holder.addOnClickListener(R.id.delete);
    }
}
