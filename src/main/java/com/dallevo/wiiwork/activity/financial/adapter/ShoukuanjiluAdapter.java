/*
 * Extends the agreement row with one more field, the payment's remarks, read from the same info
 * list that the superclass indexes by position.
 */
package com.dallevo.wiiwork.activity.financial.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.bean.Payment;

import java.util.List;

//收款记录: the agreement row (time, price) with the payment's remarks
public class ShoukuanjiluAdapter extends PayAgreementAdapter {

    public ShoukuanjiluAdapter(Context context, int itemLayoutRes, List<Payment> info) {
        super(context, itemLayoutRes, info);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The superclass runs first and the row it returns is kept, so the item layout must also
        // hold a remarks view. The remarks are set on every call, so a reused row never keeps the
        // previous remarks.
        convertView = super.getView(position, convertView, parent);
        ((TextView) convertView.findViewById(R.id.remarks)).setText(info.get(position).getRemarks());
        return convertView;
    }
}
