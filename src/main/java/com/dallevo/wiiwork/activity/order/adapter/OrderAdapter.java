/*
 * Shows signed Order items as rows with the customer/business name, the company name and a
 * randomly coloured icon drawn in an icon font. The caller supplies the row layout id. The
 * inflater and font are prepared once in the constructor, and getView reads each row's data from
 * the shared info list by position.
 */
package com.dallevo.wiiwork.activity.order.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.bean.Order;

import java.util.List;
import java.util.Random;

/**
 *
 * 签约适配器
 */

public class OrderAdapter extends BaseAdapter {

	/**
	 * Eight backgrounds. Each bind picks one with chance 1 in 8, so a row's colour can change
	 * whenever it is bound again.
	 */
	private  int [] bg ={R.drawable.oval_cheng, R.drawable.oval_green_31b26b, R.drawable.oval_green, R.drawable.oval_he, R.drawable.oval_lan, R.drawable.oval_lv,R.drawable.oval_orange, R.drawable.oval_qin};

	Context context;
	public List<Order> info;
	static class ViewHolder {
		TextView company_name;
		TextView name;
		TextView image;

		ViewHolder(View view) {
			 company_name=(TextView)view.findViewById(R.id.company_name);
			 name=(TextView)view.findViewById(R.id.name);
			 image=(TextView)view.findViewById(R.id.image);



		}

	}
	private final LayoutInflater inflater;
	private final int itemLayoutRes;
	private final Resources res;

	public OrderAdapter(Context context, int itemLayoutRes, List<Order> info) {

		this.context = context;
		// The font assigned here is kept, because the field initializer that sets iconfont to null
		// runs before the constructor body.
		iconfont = Typeface.createFromAsset(context.getAssets(), "iconfont/iconfont.ttf");
		this.inflater = LayoutInflater.from(context);
		this.res = context.getResources();
		this.info = info;
		this.itemLayoutRes = itemLayoutRes;


	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			// Only a new row is inflated. A recycled row reuses the holder in its tag, so views
			// are looked up once per row view.
			convertView = inflater.inflate(this.itemLayoutRes, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder)convertView.getTag();
		}
		viewHolder.name.setText(info.get(position).getCusbusname());
		Random rand =new Random();
		int i= rand.nextInt(bg.length) ;
		viewHolder.image.setBackgroundResource(bg[i]); // 随机抽取
		viewHolder.image.setTypeface(iconfont);
		// image gets no text here. Whatever text the layout gives it is drawn with iconfont at
		// size 30.
		viewHolder.image.setTextSize(30);
		viewHolder.company_name.setText(info.get(position).getCompanyName());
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
		return position;
	}

	protected Typeface iconfont = null;

}
