/*
 * Feeds a list view from a list of orders. For each Order the row shows the company name, the
 * contract total with its label, and the value of getCusbusname.
 */
package com.dallevo.wiiwork.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.bean.Order;

import java.util.List;

//待回款订单
public class WaitOrderAdapter extends BaseAdapter {

    public List<Order> info;
    private final LayoutInflater inflater;
    private final int itemLayoutRes;

    public WaitOrderAdapter(Context context, int itemLayoutRes, List<Order> info) {
        this.inflater = LayoutInflater.from(context);
        this.itemLayoutRes = itemLayoutRes;
        this.info = info;
    }

    @Override
    public int getCount() {
        return info.size();
    }

    @Override
    public Object getItem(int position) {
        return info.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a missing row is inflated. No holder is kept, so all three views are looked up
        // again on every call.
        if (convertView == null) {
            convertView = inflater.inflate(itemLayoutRes, parent, false);
        }
        Order order = info.get(position);
        ((TextView) convertView.findViewById(R.id.company)).setText(order.getCompanyName());
        ((TextView) convertView.findViewById(R.id.money)).setText("合同总价：￥" + order.getPrice());
        ((TextView) convertView.findViewById(R.id.type)).setText(order.getCusbusname());
        return convertView;
    }
}
