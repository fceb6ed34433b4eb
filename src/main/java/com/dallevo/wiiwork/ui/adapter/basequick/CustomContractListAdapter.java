/*
 * Binds contracts into customer contract rows showing title, start time, end time and customer
 * name, each prefixed with a Chinese label.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.Contract;

public class CustomContractListAdapter extends BaseQuickAdapter<Contract,BaseViewHolder> {

    public CustomContractListAdapter() {
        super(R.layout.item_custom_contract_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, Contract item) {
        holder.setText(R.id.name, item.getTitle());
        // Only the start time has a null fallback to the placeholder; end time and customer are
        // joined to their labels as they are.
        if(item.getStart_time()!=null){
            holder.setText(R.id.number, "开始时间："+item.getStart_time());
        }else{
            holder.setText(R.id.number, "开始时间：暂无");
        }
        holder.setText(R.id.end_date, "结束时间："+item.getEnd_time());
        holder.setText(R.id.customer, "客户名："+item.getCustomer());
    }
}
