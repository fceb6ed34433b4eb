/*
 * Binds orders into rows with price, order code, order time and owner name, plus a state label
 * looked up from the OrderState values.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.Order;
import com.dallevo.wiiwork.mvp.modle.entity.OrderState;

public class CustomOrderListAdapter extends BaseQuickAdapter<Order,BaseViewHolder> {

    public CustomOrderListAdapter() {
        super(R.layout.item_custom_order_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, Order item) {
        holder.setText(R.id.price, "金额:￥"+item.getPrice());
        holder.setText(R.id.number, "订单号："+item.getOrder_code());
        holder.setText(R.id.btime, "下单时间："+item.getBtime());
        holder.setText(R.id.customer, "归属人："+item.getName());

        // Scans the OrderState values in declaration order and shows the name of the first whose
        // auth equals the order's state. If none matches, the state field is not written during
        // this bind.
        for (int i=0;i< OrderState.values().length;i++) {
            if(OrderState.values()[i].getAuth()==item.getState()){
                holder.setText(R.id.state,OrderState.values()[i].getName());
                break;
            }
        }
    }
}
