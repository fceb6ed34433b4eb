/*
 * Binds CustomerFollow records to rows of the item_follow layout for a list view. The caller
 * passes the list in, and getCount, getItem and getView read it directly, so changes to it show
 * after notifyDataSetChanged. getView builds and fills a row on each call: author, time, address
 * or content, customer, comment and like counts, a colored type badge, an image marker, and either
 * a loaded face picture or a letter avatar. Icon glyphs come from the iconfont font loaded once in
 * the constructor.
 */
package com.dallevo.wiiwork.activity.customerfollow.adapter;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.bean.CustomerFollow;
import com.dallevo.wiiwork.utils.CommonUtils;

import java.util.List;

public class MyFollowAdapter extends BaseAdapter {
	private Context context;
	List<CustomerFollow> list = null;
	private String Tag = "日志";
	protected Typeface iconfont = null;

	public MyFollowAdapter(List<CustomerFollow> list,Context context) {
		super();
		this.context = context;
		this.list = list;
		// The icon font is read from assets once per adapter and shared by every row's comment,
		// like and image glyphs.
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
		// The id is the row position, not a record id.
		return i;
	}
	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {

		ViewHolder holder = new ViewHolder();
		//获取item布局
		view = LayoutInflater.from(context).inflate(R.layout.item_follow, null, true);
		holder.face = (ImageView) view.findViewById(R.id.face);	//头像
		holder.employee_name = (TextView) view.findViewById(R.id.employee_name);	//姓名
		holder.time = (TextView) view.findViewById(R.id.time);//时间
		holder.address = (TextView) view.findViewById(R.id.address);	//地址
		holder.customerName = (TextView) view.findViewById(R.id.customerName);	//客户名称
		holder.pinglun_img = (TextView) view.findViewById(R.id.pinglun_img);	//评论图标
		holder.pinglun_numb = (TextView) view.findViewById(R.id.pinglun_numb);	//评论数量
		holder.dianzan_img = (TextView) view.findViewById(R.id.dianzan_img);	//点赞图标
		holder.dianzan_numb = (TextView) view.findViewById(R.id.dianzan_numb);	//点赞数量
		holder.type = (TextView) view.findViewById(R.id.type);	//类型背景
		holder.picture_img = (TextView) view.findViewById(R.id.picture_img);	//图片图标
		holder.icon = (TextView) view.findViewById(R.id.icon);	//头像图标
		view.setTag(holder);

		holder.employee_name.setText(list.get(i).getName());	//姓名
		holder.time.setText(list.get(i).getTime());	//时间
		// A null or empty address falls back to the content text, passed through EaseSmileUtils so
		// emoticon codes show as images.
		if (list.get(i).getAddress()!=null&&!list.get(i).getAddress().equals("")) {
			holder.address.setText(list.get(i).getAddress());
		}else{
			Spannable span = EaseSmileUtils.getSmiledText(context, list.get(i).getContent());
			holder.address.setText(span, TextView.BufferType.SPANNABLE);	//无地址时显示内容
		}
		holder.customerName.setText(list.get(i).getCompany());	//客户名称
		holder.pinglun_img.setTypeface(iconfont);//评论图标
		holder.pinglun_img.setTextSize(15.0f);
		holder.picture_img.setTypeface(iconfont);//图片图标
		holder.picture_img.setTextSize(15.0f);
		holder.pinglun_numb.setText(list.get(i).getComment_number());	//评论数量
		holder.time.setText(list.get(i).getTime());	//时间
		holder.dianzan_img.setTypeface(iconfont);//点赞图标
		holder.dianzan_img.setTextSize(15.0f);
		holder.dianzan_numb.setText(list.get(i).getSupport_number());	//点赞数量

		// Type "1" shows 会话 on a green background and "2" shows 拜访 on an orange one; any other
		// value keeps the badge's layout defaults.
		if (list.get(i).getType().equals("1")) {
			holder.type.setText("会话");
			holder.type.setBackgroundResource(R.drawable.setting_greenyuan);	//类型背景
		} else if (list.get(i).getType().equals("2")) {
			holder.type.setText("拜访");
			holder.type.setBackgroundResource(R.drawable.setting_orage);	//类型背景
		}
		// The picture marker appears only when images is a non-empty string.
		if (list.get(i).getImages() != null && !list.get(i).getImages().equals("")) {
			holder.picture_img.setVisibility(View.VISIBLE);
		} else {
			holder.picture_img.setVisibility(View.GONE);
		}
		//获取头像，文字，类型
		if (list.get(i).getFace() != null && !list.get(i).getFace().equals("")) {
			holder.icon.setVisibility(View.GONE);
			holder.face.setVisibility(View.VISIBLE);
			CommonUtils.showImage(holder.face, Constants.IMAGE_SERV_IP+list.get(i).getFace(), R.drawable.login, true, ImageView.ScaleType.FIT_CENTER);
		} else {
			if (list.get(i).getName() != null && !list.get(i).getName().equals("")) {
				String name = list.get(i).getName();
				// The avatar shows the name's first character, so 张三 gives 张; a null or empty name
				// shows 匿.
				String firstChar = name.substring(0, 1);
				holder.icon.setText(firstChar);
			}else {
				holder.icon.setText("匿");
			}
			holder.icon.setVisibility(View.VISIBLE);
			holder.face.setVisibility(View.GONE);
		}
		return view;
	}


	// 列表项的控件
	public  static class ViewHolder {
		public ImageView face;
		public TextView employee_name;
		public TextView time;
		public TextView address;
		public TextView customerName;
		public TextView pinglun_img;
		public TextView pinglun_numb;
		public TextView dianzan_img;
		public TextView dianzan_numb;
		public TextView type;
		public TextView picture_img;
		public TextView icon;
	}
}
