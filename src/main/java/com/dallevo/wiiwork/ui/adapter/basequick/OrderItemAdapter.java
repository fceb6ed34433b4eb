/*
 * Fills an order row in item_order_item_list from each OrderItem. The row shows the amount,
 * customer, order code, creation time and sign name, with fixed Chinese label prefixes.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.OrderItem;

public class OrderItemAdapter extends BaseQuickAdapter<OrderItem, BaseViewHolder>
{
    public OrderItemAdapter()
    {
        super(R.layout.item_order_item_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderItem data)
    {
        renderOrderItem(helper, data);
    }

    protected void renderOrderItem(BaseViewHolder holder, OrderItem model)
    {
        // The amount shown is whatever getOrderName returns; a value of 99 displays as 金额:￥99.
        holder.setText(R.id.orderName, "金额:￥" + model.getOrderName());
        holder.setText(R.id.customName, model.getCustom());
        holder.setText(R.id.number, "订单号：" + model.getOrdercode());
        holder.setText(R.id.btime, "下单时间：" + model.getCreate_time());
        holder.setText(R.id.signName, model.getSignName());
    }
}
