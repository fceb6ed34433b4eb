/*
 * Lists Order items as rows with a coloured icon, the customer/business name, the company name and
 * a one-character status badge. The same rows respond to swipe-menu actions. getView and
 * onMenuItemClick both index the shared info list: a menu action either opens ReceivableRegist for
 * that order or removes it and redraws the list. The icon font is loaded once in the constructor
 * and reused for every row.
 */
package com.dallevo.wiiwork.activity.order.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.order.ReceivableRegist;
import com.dallevo.wiiwork.bean.Order;
import com.yinglan.swiperefresh.SwipeMenu;
import com.yinglan.swiperefresh.SwipeMenuListView;

import java.util.List;
import java.util.Random;

/**
 *
 * 查看更多适配器
 */

public class ListAdapter extends BaseAdapter implements SwipeMenuListView.OnMenuItemClickListener {
	/**
	 * Four icon backgrounds. Each bind picks one at random, so the same order can change colour
	 * whenever its row is bound again.
	 */
	private int[] bg = { R.drawable.oval_green_31b26b, R.drawable.oval_lan, R.drawable.oval_qin, R.drawable.oval_cheng };
	private Context mContext;
	public List<Order> info;

	public ListAdapter(Context context, List<Order> info) {
		mContext = context;
		this.info = info;
		iconfont = Typeface.createFromAsset(context.getAssets(), "iconfont/iconfont.ttf");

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

	/**
	 * Orders in state 1 get view type 0 and all others type 1. The list recycles row views only
	 * between orders of the same type, though both types inflate the same layout.
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		if (info.get(position).getState() == 1)
			return 0;
		else
			return 1;
	}

	/**
	 * This null initializer runs before the constructor body, so the font loaded in the
	 * constructor is kept.
	 */
	protected Typeface iconfont = null;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_list_app, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// A new Random is made on each bind. nextInt(4) yields 0 to 3, one valid index into bg.
		Random rand = new Random();
		int i = rand.nextInt(bg.length);
		holder.iv_icon.setBackgroundResource(bg[i]); // 随机抽取
		holder.iv_icon.setTypeface(iconfont);
		holder.iv_icon.setTextSize(15);
		// The icon text comes from a string resource and is drawn with iconfont, so the glyph
		// shown depends on that font.
		holder.iv_icon.setText(R.string.dingdan_coin);
		holder.tv_name.setText(info.get(position).getCusbusname());
		holder.tv_compnay_name.setText(info.get(position).getCompanyName());

		// States 0 to 3 each set their own label and background. For example, state 2 shows "停" on
		// oval_qin.
		if (info.get(position).getState() == 0) {
			holder.state.setText("待");
			holder.state.setBackgroundResource(R.drawable.oval_green_31b26b);
		} else if (info.get(position).getState() == 1) {
			holder.state.setText("消");
			holder.state.setBackgroundResource(R.drawable.oval_lan);
		} else if (info.get(position).getState() == 2) {
			holder.state.setText("停");
			holder.state.setBackgroundResource(R.drawable.oval_qin);
		} else if (info.get(position).getState() == 3) {
			holder.state.setText("完");
			holder.state.setBackgroundResource(R.drawable.oval_cheng);
		}

		return convertView;
	}

	@Override
	public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
		// Index 0 opens the order, 1 deletes it and 3 shows a toast. Index 2 and any other value
		// do nothing.
		switch (index) {
		case 0:
			// open
			Intent intent = new Intent(mContext, ReceivableRegist.class);
			// The order travels to ReceivableRegist as the "Order" extra.
			intent.putExtra("Order", info.get(position));
			mContext.startActivity(intent);
			break;
		case 1:
			// delete
			info.remove(position);
			notifyDataSetChanged();
			Toast.makeText(mContext, "delete~", Toast.LENGTH_SHORT).show();
			break;
		case 3:
			Toast.makeText(mContext, "click~", Toast.LENGTH_SHORT).show();
			break; }
		// false : close the menu; true : not close the menu
		return false;
	}

	class ViewHolder {
		TextView iv_icon;
		TextView tv_name;
		TextView tv_compnay_name;
		TextView state;

		public ViewHolder(View view) {
			iv_icon = (TextView) view.findViewById(R.id.iv_icon);
			tv_name = (TextView) view.findViewById(R.id.tv_name);
			tv_compnay_name = (TextView) view.findViewById(R.id.tv_compnay_name);
			state = (TextView) view.findViewById(R.id.state);
		}
	}

}
