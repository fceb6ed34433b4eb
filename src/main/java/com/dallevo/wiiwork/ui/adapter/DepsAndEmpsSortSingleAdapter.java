/*
 * Feeds a single list that shows department rows first and then letter-sorted employee rows, using
 * two view types so recycled rows are only reused within their own kind. Adapter positions below
 * departments.size() index the department list, and every later position is shifted down by that
 * size to index the employee list held by the ArrayAdapter. How an employee row is filled depends
 * on the action string given to the constructor: a freeze mode with a button that opens
 * FreezingReasonActivity, a probation mode showing a date range, or a transfer mode showing joined
 * Dname, Rname and Lname values. Letter headers come from getSectionForPosition and
 * getPositionForSection, which both take employee indexes, not adapter positions.
 */
package com.dallevo.wiiwork.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.Department;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.SortModel;
import com.dallevo.wiiwork.ui.activity.personnel.FreezingReasonActivity;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.custom.CustomFace;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 单选的人员列表适配器
 */

public class DepsAndEmpsSortSingleAdapter extends ArrayAdapter<SortModel<Employee>> implements SectionIndexer {
	/**
	 * ArrayList参数为自定义的Employee类
	 */
	private List<SortModel<Employee>> list = null;
	//部门列表
	private List<Department> departments = new ArrayList<>();
	private LayoutInflater inflater;
	private Context context;
	private FrameLayout mEmptyLayout;
	//窗口类型
	private String action;

	/**
	 * objects are the departments shown above the employees and objects1 the sorted employees;
	 * objects1 is handed to the superclass and also kept as list, so getItem, super.getCount and
	 * the section lookups all read the same employees.
	 */
	public DepsAndEmpsSortSingleAdapter(Context context, int textViewResourceId, List<Department> objects, List<SortModel<Employee>> objects1, String action) {
		super(context, textViewResourceId, objects1);
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.list = objects1;
		this.departments = objects;
		this.action = action;
	}

	/**
	 * 自定义方法，用来设置空View
	 *
	 *
	 *            注意：这里的FrameLayout只创建一次，每次设置空View时先清空再加入新的View
	 */
	public void setEmptyView(View emptyView) {
		// The wrapper FrameLayout is built once from the first empty view, and later calls only
		// swap its child; its size is MATCH_PARENT both ways unless the given view already carries
		// layout params, whose width and height then win.
		if (mEmptyLayout == null) {
			mEmptyLayout = new FrameLayout(emptyView.getContext());
			RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

			// ViewGroup.LayoutParams 其中MATCH_PARENT = -1，WRAP_CONTENT = -2
			// 如果空View自带布局参数，则沿用其 width 和 height
			ViewGroup.LayoutParams layoutParams = emptyView.getLayoutParams();
			if (layoutParams != null) {
				params.width = layoutParams.width;
				params.height = layoutParams.height;
			}
			mEmptyLayout.setLayoutParams(params);
		}
		mEmptyLayout.removeAllViews();
		mEmptyLayout.addView(emptyView);
	}

	@Override
	public int getViewTypeCount() {
		return 2;//2种视图
	}

	@Override
	public int getItemViewType(int position) {
		// Return values must stay below getViewTypeCount(); with 3 departments, positions 0 to 2
		// are type 0 and position 3 onward type 1, so a convertView's tag always holds the holder
		// built for that row kind.
		return (position)<departments.size()?0:1;
	}

	@Override
	public int getCount() {
		// super.getCount() counts only employees, so the department rows are added on top: 3
		// departments and 10 employees give 13 rows, and position 5 maps to employee index 2.
		return super.getCount()+departments.size();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		//展示部门列表
		final int type = getItemViewType(position);
		if(type==0){
			final Department department = departments.get(position);
			final DepsAndEmpsViewHolder viewHolder;
			if(convertView==null) {
				viewHolder = new DepsAndEmpsViewHolder();
				convertView = inflater.inflate(R.layout.item_department_image_single, null);
				viewHolder.nameText = convertView.findViewById(R.id.tv1);
				viewHolder.photoImage = convertView.findViewById(R.id.image);
				viewHolder.signImage = convertView.findViewById(R.id.sign);
				convertView.setTag(viewHolder);
			}else{
				viewHolder = (DepsAndEmpsViewHolder) convertView.getTag();
			}
			// The department icon colour cycles every four rows by adapter position: 0 yellow, 1
			// orange, 2 blue, 3 green, then 4 is yellow again.
			if(position%4==0) {
				viewHolder.photoImage.setImageResource(R.drawable.icon_department_yellow);
			}else if(position%4==1) {
				viewHolder.photoImage.setImageResource(R.drawable.icon_department_orange);
			}else if(position%4==2) {
				viewHolder.photoImage.setImageResource(R.drawable.icon_department_blue);
			}else {
				viewHolder.photoImage.setImageResource(R.drawable.icon_department_green);
			}

			viewHolder.nameText.setText(department.getName());
			// The sub-department mark shows for any Issub value other than null or "0" and is
			// hidden otherwise, so a recycled row does not keep an earlier mark.
			if(department.getIssub()!=null&&!department.getIssub().equals("0")) {
				viewHolder.signImage.setVisibility(View.VISIBLE);
			}else{
				viewHolder.signImage.setVisibility(View.GONE);
			}

		}else{//人员列表
			int type2 = getItemViewType(position);

			final SortModel<Employee> sortModel = getItem(position-departments.size());
			final DepsAndEmpsViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new DepsAndEmpsViewHolder();
				convertView = inflater.inflate(R.layout.item_contast, null);
				viewHolder.positionText = (TextView) convertView.findViewById(R.id.zhiwei);
				viewHolder.titleText = (TextView) convertView.findViewById(R.id.title);
				viewHolder.catalogText = (TextView) convertView.findViewById(R.id.catalog);
				viewHolder.faceView = (CustomFace) convertView.findViewById(R.id.face);
				viewHolder.freezView = (TextView) convertView.findViewById(R.id.freez);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (DepsAndEmpsViewHolder) convertView.getTag();
			}

			//根据position获取首字母的ASCII码
			int section = getSectionForPosition(position-departments.size());
			//如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
			if (position-departments.size() == getPositionForSection(section)) {
				// With sort letters A, A, B, employee indexes 0 and 2 equal the first index of
				// their letter and get a header, while index 1 does not.
				viewHolder.catalogText.setVisibility(View.VISIBLE);
				viewHolder.catalogText.setText(sortModel.getSortLetters());
			} else {
				viewHolder.catalogText.setVisibility(View.GONE);
			}

			viewHolder.titleText.setText(sortModel.getName());
			if(action!=null&&action.equals("帐号冻结")){
				viewHolder.positionText.setVisibility(View.GONE);
				viewHolder.freezView.setVisibility(View.VISIBLE);
				// The freeze button is disabled when the row's uid equals the signed-in employee's
				// uid or the company admin's uid; both are read from UserSession on every bind.
				if(sortModel.getModel().getUid().equals(UserSession.getCurrentEmployee().getUid())||sortModel.getModel().getUid().equals(UserSession.getCurrentCompany().getAdminInfo().getUid())){
					viewHolder.freezView.setEnabled(false);
				}else{
					viewHolder.freezView.setEnabled(true);
				}

				// A new listener is set on every bind so a recycled row sends the employee it now
				// shows, passed as a Serializable extra with the same action string.
				viewHolder.freezView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent intent2 = new Intent(context,FreezingReasonActivity.class);
						intent2.putExtra("selectemployee",(Serializable) sortModel.getModel());
						intent2.setAction("帐号冻结");
						context.startActivity(intent2);
					}
				});
			}else if(action!=null&&action.equals("试用管理")){
				viewHolder.positionText.setText(sortModel.getModel().getStarttime_format()+"-"+sortModel.getModel().getRegulartime_format());
			}else if(action!=null&&action.equals("人员调动")){
				// Only non-empty parts are kept, with '|' between them: Dname "Sales", an empty
				// Rname and Lname "L2" give "Sales|L2", and all three empty give an empty text.
				StringBuffer sb=new StringBuffer();

				if(sortModel.getModel().getDname()!=null&&!sortModel.getModel().getDname().equals("")){
					sb.append(sortModel.getModel().getDname());
				}

				if(sortModel.getModel().getRname()!=null&&!sortModel.getModel().getRname().equals("")){
					if(sb.length()!=0){
						sb.append("|");
					}
					sb.append(sortModel.getModel().getRname());
				}

				if(sortModel.getModel().getLname()!=null&&!sortModel.getModel().getLname().equals("")){
					if(sb.length()!=0){
						sb.append("|");
					}
					sb.append(sortModel.getModel().getLname());
				}
				viewHolder.positionText.setText(sb.toString());
			}

			// With no face path the avatar is built from the name's text; otherwise a fixed
			// file-server prefix is put in front of the face path.
			if (TextUtils.isEmpty(sortModel.getModel().getFace())) {
				viewHolder.faceView.SetFaceText(sortModel.getName());
			} else {
				viewHolder.faceView.SetFace("http://file.example/" + sortModel.getModel().getFace());
			}
		}

		return convertView;
	}

	/**
	 * One holder type serves both row kinds: department rows fill nameText, photoImage and
	 * signImage, and employee rows fill the rest.
	 */
	final static class DepsAndEmpsViewHolder {
		TextView titleText;
		TextView catalogText;
		TextView positionText;
		//部门图标
		ImageView photoImage;
		//头像
		CustomFace faceView;
		//子部门标记图片
		ImageView signImage;
		//名称
		TextView nameText;
		TextView freezView;

	}

	@Override
	public int getSectionForPosition(int position) {
		// Takes an employee index, not an adapter position, and returns the char code of the first
		// sort letter as the section number; the sort letters must be non-empty.
		return list.get(position).getSortLetters().charAt(0);
	}

	@Override
	public int getPositionForSection(int section) {
		// Linear scan over the employees (the bound equals the employee count) comparing each
		// upper-cased first letter with the section; the first match wins, and -1 means no
		// employee has that letter.
		for (int i = 0; i < getCount()-departments.size(); i++) {
			String sortStr = list.get(i).getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}


	@Override
	public Object[] getSections() {
		// No section array is supplied, so callers get null instead of a list of letters.
		return null;
	}

}
