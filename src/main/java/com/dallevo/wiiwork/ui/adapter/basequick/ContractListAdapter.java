/*
 * Binds contracts into the same row layout as the contract-code list, but the number line shows
 * the order code.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.Contract;

public class ContractListAdapter extends BaseQuickAdapter<Contract,BaseViewHolder> {

    public ContractListAdapter() {
        super(R.layout.item_contract_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, Contract item) {
        holder.setText(R.id.name, item.getTitle());
        // A null order code falls back to the placeholder text. Both branches rewrite the number
        // field, so recycled rows never show a stale code.
        if(item.getOrder_code()!=null){
            holder.setText(R.id.number, "订单编号："+item.getOrder_code());
        }else{
            holder.setText(R.id.number, "订单编号：暂无");
        }
        holder.setText(R.id.end_date, "截止日期："+item.getEnd_time());
        holder.setText(R.id.customer, item.getCustomer());
    }
}
