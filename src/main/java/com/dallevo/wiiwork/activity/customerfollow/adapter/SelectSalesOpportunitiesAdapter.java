/*
 * Binds CustomerBusiness records to item_select_opportunities rows. Each row shows the business as
 * the product line with the company below it, and an icon-font glyph on a colored circle. The list
 * belongs to the caller, so the activity refills it and then calls notifyDataSetChanged.
 */
package com.dallevo.wiiwork.activity.customerfollow.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.bean.CustomerBusiness;

import java.util.List;
import java.util.Random;

public class SelectSalesOpportunitiesAdapter extends BaseAdapter {
	private Context context;
	List<CustomerBusiness> list = null;
	private String Tag = "日志";
	protected Typeface iconfont = null;
	/**
	 * Four circle backgrounds that rows pick from at random.
	 */
	private int[] bg = {R.drawable.oval_green_31b26b,R.drawable.oval_lan,R.drawable.oval_qin,R.drawable.oval_cheng};

	public SelectSalesOpportunitiesAdapter(List<CustomerBusiness> list, Context context) {
		super();
		this.context = context;
		this.list = list;
		iconfont = Typeface.createFromAsset(context.getAssets(),"iconfont/iconfont.ttf");
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int i) {
		return list.get(i);
	}
	@Override
	public long getItemId(int i) {
		return i;
	}
	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {

		ViewHolder holder = new ViewHolder();
		//获取item布局
		view = LayoutInflater.from(context).inflate(R.layout.item_select_opportunities, null, true);
		holder.img1 = (TextView) view.findViewById(R.id.img1);
		holder.product = (TextView) view.findViewById(R.id.product);	//产品名称
		holder.company = (TextView) view.findViewById(R.id.company);	//公司名称

		view.setTag(holder);
		//图片背景随机获取
		Random rand = new Random();
		// nextInt(4) returns 0 to 3, so the index is always valid for bg; a row may get a
		// different color each time getView builds it.
		int index = rand.nextInt(bg.length);
		holder.img1.setBackgroundResource(bg[index]);
		holder.img1.setTypeface(iconfont);//添加字体
		holder.img1.setTextSize(15.0f);
		holder.product.setText(list.get(i).getBusiness());
		holder.company.setText(list.get(i).getCompany());
		return view;
	}


	// 列表项的控件
	public  static class ViewHolder {
		public TextView img1;
		public TextView product;
		public TextView company;
	}
}
