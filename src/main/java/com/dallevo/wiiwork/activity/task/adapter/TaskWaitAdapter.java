/*
 * Binds WaitDistributionOrder objects to list rows showing the business, the signer in brackets,
 * the contract date and the deadline. Both dates are optional: a blank value leaves only the label
 * text. Rows are reused through a ViewHolder cached in the view tag.
 */
package com.dallevo.wiiwork.activity.task.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.bean.WaitDistributionOrder;
import com.dallevo.wiiwork.utils.CommonUtils;

import java.util.List;

public class TaskWaitAdapter extends BaseAdapter {
    // 声明矢量字库
    protected Typeface iconfont = null;

    Context context;
    public List<WaitDistributionOrder> info;

    private final LayoutInflater inflater;
    private final Resources res;
    private final int itemLayoutRes;

    public TaskWaitAdapter(Context context, int itemLayoutRes, List<WaitDistributionOrder> info) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.res = context.getResources();
        this.info = info;
        this.itemLayoutRes = itemLayoutRes;

        iconfont = Typeface.createFromAsset(context.getAssets(), "iconfont/iconfont.ttf");

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(itemLayoutRes, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.business_name.setText(info.get(position).getBusiness());
        holder.member.setText("(签单人:"+info.get(position).getName()+")");
        // Contract start and end times are in seconds, and "000" makes milliseconds, e.g.
        // "1500000000" becomes 1500000000000. A null or empty value shows no date; a non-numeric
        // value makes parseLong throw NumberFormatException.
        holder.starttime.setText("合同日期:"+(isBlank(info.get(position).getContractstarttime()) ? "" : CommonUtils.long2date(Long.valueOf(Long.parseLong(info.get(position).getContractstarttime() + "000")), "yyyy-MM-dd")));
        // Same conversion and blank check as the start date, applied to the contract end time.
        holder.date.setText("任务期限:"+(isBlank(info.get(position).getContractendtime()) ? "" : CommonUtils.long2date(Long.valueOf(Long.parseLong(info.get(position).getContractendtime() + "000")), "yyyy-MM-dd")));
        return convertView;
    }

    /**
     * Blank means null or text that is empty after trimming, e.g. "  "; it takes Object so it
     * accepts whatever type the getters return.
     */
    private static boolean isBlank(Object value) {
        return value == null || value.toString().trim().isEmpty();
    }

    /**
     * Holds the four text views found once per inflated row.
     */
    static class ViewHolder {
        public TextView business_name, member, date, starttime;

        ViewHolder(View view) {
            business_name = (TextView) view.findViewById(R.id.business_name);
            member = (TextView) view.findViewById(R.id.member);
            date = (TextView) view.findViewById(R.id.date);
            starttime = (TextView) view.findViewById(R.id.starttime);
        }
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
        // Item ids are the positions, so they change when the list changes.
        return position;
    }
}
