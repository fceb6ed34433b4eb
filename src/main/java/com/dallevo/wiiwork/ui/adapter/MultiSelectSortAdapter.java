/*
 * Feeds a multi-select picker list with department rows followed by letter-sorted employee rows,
 * split into two view types so recycling stays within each kind. Positions below
 * departments.size() read the department list, and later positions are shifted by that size into
 * the employee list kept by the ArrayAdapter. Each employee row shows its check state from
 * getCheckStates, an optional role, and either a loaded photo or a text initial. Clicks leave the
 * adapter through two optional callbacks, both given the adapter position, so the receiver must
 * subtract the department count to reach an employee.
 */
package com.dallevo.wiiwork.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jess.arms.utils.LogUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.listener.ItemListener;
import com.dallevo.wiiwork.mvp.modle.entity.Department;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.SortModel;
import com.dallevo.wiiwork.util.CircleTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选的人员列表适配器
 */

public class MultiSelectSortAdapter extends ArrayAdapter<SortModel<Employee>> implements SectionIndexer {
	/**
	 * ArrayList参数为自定义的Employee类
	 */
	private List<SortModel<Employee>> list = null;
	//部门列表
	private List<Department> departments = new ArrayList<>();
	private LayoutInflater inflater;
	private Context context;
	protected ItemListener itemListener;

	/**
	 * The listener is attached inside getView, so it only reaches rows bound after it is set.
	 */
	public void setItemListener(ItemListener listener) {
		this.itemListener = listener;
	}

	protected BGAOnItemChildClickListener mOnItemChildClickListener;
	public void setOnItemChildClickListener(BGAOnItemChildClickListener onItemChildClickListener) {
		mOnItemChildClickListener = onItemChildClickListener;
	}

	/**
	 * objects1 is handed to the superclass and also kept as list, so getItem and the section
	 * lookups read the same employees.
	 */
	public MultiSelectSortAdapter(Context context, int textViewResourceId, List<Department> objects, List<SortModel<Employee>> objects1) {
		super(context, textViewResourceId, objects1);
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.list = objects1;
		this.departments = objects;
	}

	@Override
	public int getViewTypeCount() {
		return 2;//2种视图
	}

	@Override
	public int getItemViewType(int position) {
		// With 2 departments, positions 0 and 1 are department rows and 2 onward are employees;
		// values must stay below getViewTypeCount().
		return (position)<departments.size()?0:1;
	}

	@Override
	public int getCount() {
		// super.getCount() counts employees only: 2 departments and 5 employees give 7 rows, and
		// position 4 maps to employee index 2.
		return super.getCount()+departments.size();
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		//展示部门列表
		final int type = getItemViewType(position);
		if(type==0){
			Department department = departments.get(position);
			final MultiSelectSortViewHolder viewHolder;
			if(convertView==null) {
				viewHolder = new MultiSelectSortViewHolder();
				convertView = inflater.inflate(R.layout.item_department_image_single, null);
				viewHolder.spaceView = convertView.findViewById(R.id.space);
				viewHolder.nameText = convertView.findViewById(R.id.tv1);
				viewHolder.photoImage = convertView.findViewById(R.id.image);
				convertView.setTag(viewHolder);
			}else{
				viewHolder = (MultiSelectSortViewHolder) convertView.getTag();
			}
			// Only the very first department row shows the top spacer; the others hide it so a
			// recycled view does not keep it.
			if(position==0){
				viewHolder.spaceView.setVisibility(View.VISIBLE);
			}else{
				viewHolder.spaceView.setVisibility(View.GONE);
			}
			// The icon colour cycles every four rows: 0 blue, 1 green, 2 yellow, 3 orange.
			if(position%4==0) {
				viewHolder.photoImage.setImageResource(R.drawable.icon_department_blue);
			}else if(position%4==1) {
				viewHolder.photoImage.setImageResource(R.drawable.icon_department_green);
			}else if(position%4==2) {
				viewHolder.photoImage.setImageResource(R.drawable.icon_department_yellow);
			}else {
				viewHolder.photoImage.setImageResource(R.drawable.icon_department_orange);
			}

			viewHolder.nameText.setText(department.getName());

		}else{//人员列表
			int type2 = getItemViewType(position);

			final SortModel<Employee> sortModel = getItem(position-departments.size());
			final MultiSelectSortViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new MultiSelectSortViewHolder();
				convertView = inflater.inflate(R.layout.item_single_check_contast, null);
				viewHolder.positionText = (TextView) convertView.findViewById(R.id.zhiwei);
				viewHolder.titleText = (TextView) convertView.findViewById(R.id.title);
				viewHolder.catalogText = (TextView) convertView.findViewById(R.id.catalog);
				viewHolder.checkBox = (ImageView) convertView.findViewById(R.id.checkbox);
				viewHolder.photoImage = (ImageView) convertView.findViewById(R.id.image);
				viewHolder.iconText = (TextView) convertView.findViewById(R.id.icon);
				viewHolder.checkLayout = (LinearLayout) convertView.findViewById(R.id.check_layout);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (MultiSelectSortViewHolder) convertView.getTag();
			}

			// The check area reports the adapter position, which includes the department offset,
			// to the child-click listener instead of toggling anything here; the check image
			// changes only once getCheckStates changes and the row is bound again.
			if (mOnItemChildClickListener != null) {
				viewHolder.checkLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						mOnItemChildClickListener.onItemChildClick(parent, view, position);
					}
				});
			}

			//根据position获取首字母的ASCII码
			int section = getSectionForPosition(position-departments.size());
			//如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
			if (position-departments.size() == getPositionForSection(section)) {
				// Header logic works on employee indexes: with letters A, B, B, index 1 is the
				// first B and shows a header, while index 2 does not.
				viewHolder.catalogText.setVisibility(View.VISIBLE);
				viewHolder.catalogText.setText(sortModel.getSortLetters());
			} else {
				viewHolder.catalogText.setVisibility(View.GONE);
			}

			viewHolder.titleText.setText(sortModel.getName());
			// A null or empty role hides the text, and so does the role "普通职员"; any other role is
			// shown.
			if(TextUtils.isEmpty(sortModel.getModel().getRole_name())){
				viewHolder.positionText.setVisibility(View.GONE);
			}else if(sortModel.getModel().getRole_name()!=null && !sortModel.getModel().getRole_name().equals("普通职员")){
				viewHolder.positionText.setVisibility(View.VISIBLE);
				viewHolder.positionText.setText(sortModel.getModel().getRole_name());
			}else {
				viewHolder.positionText.setVisibility(View.GONE);
			}

			if(sortModel.getCheckStates()){
				viewHolder.checkBox.setImageResource(R.drawable.icon_select_active);
			}else{
				viewHolder.checkBox.setImageResource(R.drawable.icon_radio_default);
			}

			// Without a face path a text initial replaces the photo: the name's first character,
			// or "匿" when the name is empty; the two views are swapped so only one shows.
			if (TextUtils.isEmpty(sortModel.getModel().getFace())) {
				if(!TextUtils.isEmpty(sortModel.getName())){
					String lable = sortModel.getName().substring(0,1);
					viewHolder.iconText.setText(lable);
				}else{
					viewHolder.iconText.setText("匿");
				}
				viewHolder.iconText.setVisibility(View.VISIBLE);
				viewHolder.photoImage.setVisibility(View.GONE);
			} else {
				viewHolder.iconText.setVisibility(View.GONE);
				viewHolder.photoImage.setVisibility(View.VISIBLE);
				// Glide caches the loaded image on disk with DiskCacheStrategy.ALL, shows the
				// default photo while loading, and applies CircleTransform before drawing.
				Glide.with(context).load("http://file.example/" + sortModel.getModel().getFace()).diskCacheStrategy(DiskCacheStrategy.ALL)
						.placeholder(R.drawable.icon_default_photo).transform(new CircleTransform(context)).into(viewHolder.photoImage);
			}
		}

		// The row click listener is set for department and employee rows alike and passes the
		// adapter position, so department clicks arrive as 0 to departments.size()-1.
		if (itemListener != null) {
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					itemListener.onItemClick(position);
				}
			});
		}

		return convertView;
	}


	final static class MultiSelectSortViewHolder {
		TextView titleText;
		TextView catalogText;
		TextView positionText;
		ImageView checkBox;
		LinearLayout checkLayout;
		//头像首字母
		TextView iconText;
		//头像
		ImageView photoImage;
		TextView nameText;
		View spaceView;
	}

	@Override
	public int getSectionForPosition(int position) {
		// Expects an employee index and returns the char code of that employee's first sort
		// letter.
		return list.get(position).getSortLetters().charAt(0);
	}

	@Override
	public int getPositionForSection(int section) {
		// Scans the employees in order and returns the first index whose upper-cased first letter
		// matches the section, logging the match; it returns -1 when none match.
		for (int i = 0; i < getCount()-departments.size(); i++) {
			String sortStr = list.get(i).getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				LogUtils.debugInfo("sortStr:" + sortStr + ",i:" + i + ",firstChar:" + firstChar + ",departments.size():" + departments.size());
				return i;
			}
		}

		return -1;
	}

	@Override
	public Object[] getSections() {
		// No section array is supplied, so callers get null.
		return null;
	}

}
