/*
 * Shows each Customer in an item_visitcustom row: convert passes it to bindCustomer, which copies
 * the name, address and distance into their text views.
 */
package com.dallevo.wiiwork.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.Customer;

public class CustomerAdapter extends BaseQuickAdapter<Customer, BaseViewHolder> {

    public CustomerAdapter() {
        super(R.layout.item_visitcustom);
    }

    @Override
    protected void convert(BaseViewHolder holder, Customer item) {
        bindCustomer(holder,item);
    }

    protected void bindCustomer(BaseViewHolder holder, Customer item) {
        holder.setText(R.id.name, item.getCustomer());
        holder.setText(R.id.address, item.getAddr());
        // The distance is shown exactly as the entity supplies it, with no unit or formatting
        // added.
        holder.setText(R.id.distance, item.getDistance());
    }

}
