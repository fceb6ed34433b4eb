/*
 * Binds a list of Department objects to list rows, each showing grade, sort and name in three text
 * views plus an icon-font glyph on a colored oval. The glyph typeface is loaded from assets once
 * in the constructor and applied to every row. The oval is drawn at random from bg on each getView
 * call, so a row can change color whenever it is scrolled back or redrawn.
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
import com.dallevo.wiiwork.bean.Department;

import java.util.List;
import java.util.Random;

public class SonTastAdapter extends BaseAdapter {
	// 声明矢量字库
	protected Typeface iconfont = null;

	public List<Department> info;
	Context context;
	private final LayoutInflater inflater;
	private final Resources res;
	private final int itemLayoutRes;

	public SonTastAdapter(Context context, int itemLayoutRes, List<Department> info) {

		this.context = context;
		// 载入iconfont 内的字库
		iconfont = Typeface.createFromAsset(context.getAssets(), "iconfont/iconfont.ttf");

		this.inflater = LayoutInflater.from(context);
		this.res = context.getResources();
		this.info = info;
		this.itemLayoutRes = itemLayoutRes;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row is inflated only when there is no view to recycle; the holder cached in its
		// tag is reused afterwards.
		if (convertView == null) {
			convertView = inflater.inflate(itemLayoutRes, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.product.setText(info.get(position).getGrade());
		holder.state.setText(info.get(position).getSort());

		holder.company.setText(info.get(position).getName());

		Random rand = new Random();
		// bg has eight entries, so index is 0 to 7; e.g. 3 selects oval_he.
		int index = rand.nextInt(bg.length);

		holder.img1.setBackgroundResource(bg[index]);
		holder.img1.setTypeface(iconfont);
		holder.img1.setTextSize(30);

		return convertView;
	}

	/**
	 * Holds the four text views found once per inflated row.
	 */
	static class ViewHolder {
		TextView img1;
		TextView product;
		TextView state;
		TextView company;

		ViewHolder(View view) {
			img1 = (TextView) view.findViewById(R.id.img1);
			product = (TextView) view.findViewById(R.id.product);
			state = (TextView) view.findViewById(R.id.state);
			company = (TextView) view.findViewById(R.id.company);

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

	//添加8种背景图
	private int[] bg = {R.drawable.oval_cheng,R.drawable.oval_green_31b26b,R.drawable.oval_green,R.drawable.oval_he,
			R.drawable.oval_lan,R.drawable.oval_lv,R.drawable.oval_orange,R.drawable.oval_qin};

}
