/*
 * Binds contracts into list rows with title, contract code, end date and customer, each value
 * joined to a Chinese label where one is used.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.Contract;

public class ContractCodeAdapter extends BaseQuickAdapter<Contract,BaseViewHolder> {

    public ContractCodeAdapter() {
        super(R.layout.item_contract_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, Contract item) {
        holder.setText(R.id.name, item.getTitle());
        // A null code shows the label with a placeholder instead. Both branches write the number
        // field, so a recycled row never keeps an older code.
        if(item.getContract_code()!=null){
            holder.setText(R.id.number, "合同编号："+item.getContract_code());
        }else{
            holder.setText(R.id.number, "合同编号：暂无");
        }
        holder.setText(R.id.end_date, "截止日期："+item.getEnd_time());
        holder.setText(R.id.customer, item.getCustomer());
    }
}
