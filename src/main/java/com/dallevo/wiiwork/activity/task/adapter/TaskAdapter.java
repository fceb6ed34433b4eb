/*
 * Binds Task objects to list rows showing the title, the responsible person in brackets, the
 * deadline, an icon-font glyph on a randomly colored oval and a state badge. getView reuses
 * inflated rows through a cached ViewHolder and reads every value from the public info list at
 * call time, so changes to that list show after the list is redrawn. The typeface is loaded once
 * in the constructor.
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
import com.dallevo.wiiwork.bean.Task;
import com.dallevo.wiiwork.utils.CommonUtils;

import java.util.List;
import java.util.Random;

public class TaskAdapter extends BaseAdapter {
	// 声明矢量字库
	protected Typeface iconfont = null;

	Context context;
	public List<Task> info;

	private final LayoutInflater inflater;
	private final Resources res;
	private final int itemLayoutRes;

	public TaskAdapter(Context context, int itemLayoutRes, List<Task> info) {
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
		holder.product.setText(info.get(position).getTitle());
		holder.shoulder.setText("(负责人:"+info.get(position).getShoulder()+")");

		// The end time is in seconds and appending "000" makes milliseconds, e.g. "1500000000"
		// becomes 1500000000000 and is formatted as yyyy-MM-dd; a value that is not digits makes
		// parseLong throw NumberFormatException.
		holder.endtime.setText("任务期限:"+CommonUtils.long2date(Long.valueOf(Long.parseLong(info.get(position).getEndtime() + "000")), "yyyy-MM-dd"));

		Random rand = new Random();
		// bg has four entries, so colorIndex is 0 to 3 and is drawn anew on every bind.
		int colorIndex = rand.nextInt(bg.length);
		holder.img1.setBackgroundResource(bg[colorIndex]);

		holder.img1.setTypeface(iconfont);
		holder.img1.setTextSize(20);


		// State codes "0", "1", "2", "3" and "-1" each set a colored oval and a one-character
		// label; any other code leaves the state view as last bound, which on a recycled row is
		// the previous task's badge.
		if (info.get(position).getState().equals("0")) {
			holder.state.setBackgroundResource(R.drawable.oval_lan);
			holder.state.setText("分");
		} else if (info.get(position).getState().equals("1")) {
			holder.state.setBackgroundResource(R.drawable.oval_orange);
			holder.state.setText("待");
		} else if (info.get(position).getState().equals("2")) {
			holder.state.setBackgroundResource(R.drawable.oval_green);
			holder.state.setText("进");
		} else if (info.get(position).getState().equals("3")) {
			holder.state.setBackgroundResource(R.drawable.oval_green_31b26b);
			holder.state.setText("完");
		} else if (info.get(position).getState().equals("-1")) {
			holder.state.setBackgroundResource(R.drawable.oval_chenghong);
			holder.state.setText("停");
		}

		return convertView;
	}

	/**
	 * Holds the five text views found once per inflated row.
	 */
	static class ViewHolder {
		public TextView product;
		public TextView state;
		public TextView endtime;
		public TextView img1;

		public TextView shoulder;

		ViewHolder(View view) {
			product = (TextView) view.findViewById(R.id.product);
			state = (TextView) view.findViewById(R.id.state);
			endtime = (TextView) view.findViewById(R.id.endtime);
			img1 = (TextView) view.findViewById(R.id.img1);
			shoulder = (TextView) view.findViewById(R.id.shoulder);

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
		return position;
	}
	//随机背景颜色
	private int[] bg = {R.drawable.oval_green_31b26b,R.drawable.oval_lan,R.drawable.oval_qin,R.drawable.oval_cheng,};
}
