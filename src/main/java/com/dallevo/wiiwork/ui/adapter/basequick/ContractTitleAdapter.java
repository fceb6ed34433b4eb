/*
 * Lists each Contract by its title in item_order_contract_list. convert delegates to the protected
 * renderContract.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.Contract;

public class ContractTitleAdapter extends BaseQuickAdapter<Contract, BaseViewHolder>
{
    public ContractTitleAdapter()
    {
        super(R.layout.item_order_contract_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Contract data)
    {
        renderContract(helper, data);
    }

    protected void renderContract(BaseViewHolder holder, Contract model)
    {
        // The title is wrapped in book-title marks, so Sales becomes 《Sales》. Because of string
        // concatenation, a null title shows as 《null》.
        holder.setText(R.id.name, "《" + model.getTitle() + "》");
    }
}
