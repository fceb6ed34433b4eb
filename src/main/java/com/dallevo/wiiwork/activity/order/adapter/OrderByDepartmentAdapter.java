/*
 * Lists Department names, each beside a randomly coloured icon drawn in an icon font. The caller
 * supplies the row layout id. The inflater and font are set up once in the constructor, and
 * getView fills recycled or new rows from the shared info list by position.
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
import com.dallevo.wiiwork.bean.Department;

import java.util.List;
import java.util.Random;

/**
 *
 * 根据部门城市查询订单适配器
 */

public class OrderByDepartmentAdapter extends BaseAdapter {

	/**
	 * The same four drawables appear twice. nextInt(8) therefore lands on each of them with chance
	 * 2 in 8, the same as picking from four.
	 */
	private  int [] bg ={R.drawable.oval_green_31b26b, R.drawable.oval_lan, R.drawable.oval_qin, R.drawable.oval_cheng,R.drawable.oval_green_31b26b, R.drawable.oval_lan, R.drawable.oval_qin, R.drawable.oval_cheng};

	Context context;
	public List<Department> info;
	static class ViewHolder {
		TextView img1;
		TextView tv1;


		ViewHolder(View view) {
			img1=(TextView)view.findViewById(R.id.img1);
			tv1=(TextView)view.findViewById(R.id.tv1);


		}

	}
	private final LayoutInflater inflater;
	private final  int itemLayoutRes;
	private final  Resources res;

	public OrderByDepartmentAdapter(Context context,int itemLayoutRes,List<Department> info) {

		this.context = context;
		// The font is loaded once here. The earlier null initializer of iconfont runs before this
		// line, so it does not undo it.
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
			// Only new rows are inflated and tagged with a holder. Recycled rows get their holder
			// back from the tag.
			convertView = inflater.inflate(this.itemLayoutRes, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder)convertView.getTag();
		}
		// Only tv1 is filled from the data. img1 keeps the layout's text and is only restyled
		// here.
		viewHolder.tv1.setText(info.get(position).getName());
		Random rand =new Random();
		int i= rand.nextInt(bg.length) ;
		viewHolder.img1.setBackgroundResource(bg[i]); // 随机抽取
		viewHolder.img1.setTypeface(iconfont);
		viewHolder.img1.setTextSize(25);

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
