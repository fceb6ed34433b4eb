/*
 * Supplies Department items to a spinner, building each row as a new horizontal layout that holds
 * one colored text view with the department name. getPosition maps a department id back to its
 * list index so a stored selection can be restored.
 */
package com.dallevo.wiiwork.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallevo.wiiwork.bean.Department;

import java.util.List;

public class DepartmentSpinnerAdapter extends BaseAdapter {
	private Context context;
	private List<Department> list;

	public DepartmentSpinnerAdapter(Context context,List<Department> list){
		this.context=context;
		this.list=list;
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Department department=list.get(position);
		return new MyAdapterView(context,department);
	}
	/**
	 * 获取下标
	 * @param id
	 * @return
     */
	public int getPosition(String id){
		// Returns the index of the first department whose id equals the given one; if none matches
		// the result is 0, the same as a match on the first item.
		int position=0;
		for (int i=0;i<list.size();i++){
			Department department=list.get(i);
			if(department.getId().equals(id)){
				position=i;
				break;
			}
		}
		return position;
	}
	class MyAdapterView extends LinearLayout {

		public MyAdapterView(final Context context, Department department) {
			super(context);
			setOrientation(LinearLayout.HORIZONTAL);

			// The 30 margins on each side are pixel values, since setMargins takes pixels.
			LayoutParams params = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			//设置Spinner选项框样式
			params.setMargins(30, 30, 30, 30);
			TextView tv_item = new TextView(context);
			String Name = department.getName();
			tv_item.setText(Name);
			//展开时view图标的颜色，可设置为单选按钮的样式设置展开项view的颜色，单选按钮样式为tv_item.setCompoundDrawables
			tv_item.setTextColor(ContextCompat.getColor(context, android.R.color.holo_blue_light));
			this.addView(tv_item, params);
		}
	}

}
