/*
 * Lists payments in a layout the caller passes, reusing recycled rows. Each row shows the date as
 * year, month and day in Chinese form and the price after a yuan sign.
 */
package com.dallevo.wiiwork.activity.financial.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.bean.Payment;
import com.dallevo.wiiwork.utils.CommonUtils;

import java.util.List;

//收款协议
public class PayAgreementAdapter extends BaseAdapter {

    public List<Payment> info;
    private final LayoutInflater inflater;
    private final int itemLayoutRes;

    public PayAgreementAdapter(Context context, int itemLayoutRes, List<Payment> info) {
        this.inflater = LayoutInflater.from(context);
        this.itemLayoutRes = itemLayoutRes;
        this.info = info;
    }

    @Override
    public int getCount() {
        // info must not be null.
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
        if (convertView == null) {
            convertView = inflater.inflate(itemLayoutRes, parent, false);
        }
        // getTime holds seconds, and appending "000" to its text makes milliseconds, so 1500000000
        // becomes 1500000000000 for long2date. Text that isn't a number makes parseLong throw. The
        // price is shown as its text after ￥, with no formatting.
        Payment payment = info.get(position);
        ((TextView) convertView.findViewById(R.id.time)).setText(CommonUtils.long2date(Long.parseLong(payment.getTime() + "000"), "yyyy年MM月dd日"));
        ((TextView) convertView.findViewById(R.id.price)).setText("￥" + payment.getPrice());
        return convertView;
    }
}
