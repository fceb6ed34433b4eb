/*
 * Binds a list of Payment records to list rows, each showing an ordinal payment label, a date and
 * a price. The constructor keeps the caller's list reference, so getCount and getView read
 * whatever that list holds when the list view asks. getView reuses recycled rows through the
 * ViewHolder stored in each row's tag.
 */
package com.dallevo.wiiwork.activity.order.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.bean.Payment;
import com.dallevo.wiiwork.utils.ArabicToChineseUtils;
import com.dallevo.wiiwork.utils.CommonUtils;

import java.util.List;

public class ReceivableAdapter extends BaseAdapter{
		Context context;
	    private final LayoutInflater inflater;
	    private final Resources res;
	    public List<Payment> info;
	    private final int itemLayoutRes;
	    private Handler mHandler  = new Handler(){
	        public void handleMessage(Message msg) {
	            switch (msg.what) {
	                
	            }
	        };
	    };
	    /**
	     * Caches the three TextViews of one row, so findViewById runs only when a row is first
	     * inflated.
	     */
	    static class ViewHolder {
		    TextView time;// 时间
			TextView numb;// 付款次数
			TextView money;// 付款金额
	        
	        ViewHolder(View view) {
	        	time = (TextView) view.findViewById(R.id.time);
	        	numb = (TextView) view.findViewById(R.id.numb);
	        	money = (TextView)view.findViewById(R.id.money);
	        }
		}
	    public ReceivableAdapter(Context context, int itemLayoutRes, List<Payment> info) {
	        this.context = context;
	        inflater = LayoutInflater.from(context);
	        res = context.getResources();
	        this.info = info;
	        this.itemLayoutRes = itemLayoutRes;
	    }

	    @Override
	    public View getView(final int position, View convertView, ViewGroup parent) {
	    	ViewHolder holder;
	        if (convertView == null) {
	        	convertView = inflater.inflate(itemLayoutRes, null);
	        	holder = new ViewHolder(convertView);
	            // The holder is stored as the row's tag so the else branch can take it back when
	            // the row is recycled.
	            convertView.setTag(holder);
	        }else {
				holder = (ViewHolder) convertView.getTag();
			}
	        // Positions are zero-based, so the first row is labelled with foematInteger(1).
	        holder.numb.setText(ArabicToChineseUtils.foematInteger(position+1)+"次付款:");
	        // getTime is taken as a count of seconds. Appending three zeros to its text multiplies
	        // it by 1000 for long2date, so 1500000000 becomes 1500000000000 ms. A non-numeric
	        // value makes parseLong throw.
	        long time = Long.parseLong(info.get(position).getTime()+"000");
	        holder.time.setText(CommonUtils.long2date(time,"yyyy-MM-dd"));
	        holder.money.setText("￥"+info.get(position).getPrice());
	        return convertView;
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
	        // The row position is used as the id, so ids shift whenever the list changes.
	        return position;
	    }



	}
