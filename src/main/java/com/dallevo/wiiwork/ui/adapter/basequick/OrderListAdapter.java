/*
 * Binds order rows: the price, order code and order time with fixed labels, the customer, and a
 * state name looked up from OrderState.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.Order;
import com.dallevo.wiiwork.mvp.modle.entity.OrderState;

public class OrderListAdapter extends BaseQuickAdapter<Order, BaseViewHolder> {

    public OrderListAdapter() {
        super(R.layout.item_order_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Order item) {
        bindOrder(helper, item);
    }

    protected void bindOrder(BaseViewHolder helper, Order item) {
        helper.setText(R.id.price, "金额:￥" + item.getPrice());
        helper.setText(R.id.number, "订单号：" + item.getOrder_code());
        helper.setText(R.id.btime, "下单时间：" + item.getBtime());
        helper.setText(R.id.customer, item.getCustomer());

        // A linear scan of the OrderState constants; the first one whose auth equals the item's
        // state supplies the shown name, and the loop stops there.
        for (int i = 0; i < OrderState.values().length; i++) {
            if (OrderState.values()[i].getAuth()==item.getState()) {
                helper.setText(R.id.state, OrderState.values()[i].getName());
                break;
            }
        }
    }
}
