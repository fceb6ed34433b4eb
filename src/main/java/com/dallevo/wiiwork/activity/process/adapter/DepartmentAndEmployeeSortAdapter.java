/*
 * Builds one list for single-choice selection of a department or an employee. With D departments,
 * position 0 is the department header and 1..D are departments. Position D+1 is the colleague
 * header, and D+2 onward are the employees held by the ArrayAdapter. getCount adds D+2 to the
 * employee count, and getView maps each position back to its own list with those offsets. Every
 * checkbox click clears all other entries in both lists and refreshes, so at most one entry is
 * ever checked.
 */
package com.dallevo.wiiwork.activity.process.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.bean.Department;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.bean.SortModel;

import java.util.ArrayList;
import java.util.List;

public class DepartmentAndEmployeeSortAdapter extends ArrayAdapter<SortModel<Employee>> implements SectionIndexer {

	/**
	 * The same list is passed to super, so super.getCount() and getItem index into it.
	 */
	private List<SortModel<Employee>> list = null;
	private List<Department> departments = new ArrayList<Department>();
	private Context context;
	private LayoutInflater inflater;
	private int[] bg = {R.drawable.oval_cheng,R.drawable.oval_green_31b26b,R.drawable.oval_lan,
			R.drawable.oval_qin};
	
	public DepartmentAndEmployeeSortAdapter(Context mContext, int res,List<Department> departments, List<SortModel<Employee>> list) {
		super(mContext,res,list);
		this.inflater = LayoutInflater.from(mContext);
		this.context = mContext;
		this.list = list;
		this.departments = departments;
	}

	@Override
	public int getViewTypeCount() {
		// Four view types keep ListView from handing, say, a header view to a department row.
		return 4;
	}

	// 0: department header, 1: department row, 2: colleague header, 3: colleague row
	@Override
	public int getItemViewType(int position) {
		// Example with 3 departments: 0 is the header, 1 to 3 are departments, 4 is the colleague
		// header, and 5 onward are employees.
		if(position==0){
			return 0;
		}else if(position>=1&&position<=departments.size())
			return 1;
		else if(position==(departments.size()+1))
			return 2;
		else
			return 3;
	}

	@Override
	public int getCount() {
		// For example, 3 departments and 10 employees give 10 + 3 + 2 = 15 rows.
		return super.getCount()+departments.size()+2;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		if(getItemViewType(position) == 0){
			//部门
			if (view == null) {
				view = inflater.inflate(R.layout.item_row_template_title, parent, false);
			}
			((TextView) view.findViewById(R.id.item_title)).setText("部门("+departments.size()+")");
		}else if(getItemViewType(position) == 1){
			//添加的部门
			final Department mDepartment = departments.get(position - 1);
			final ViewHolder viewHolder;
			if (view == null) {
				viewHolder = new ViewHolder();
	            view = inflater.inflate(R.layout.item_department_single, null);
	            viewHolder.checkbox = (CheckBox) view.findViewById(R.id.checkbox);
	            viewHolder.tv1 = (TextView) view.findViewById(R.id.tv1);
	            viewHolder.sign = (ImageView) view.findViewById(R.id.sign);
	            view.setTag(viewHolder);
	        } else {
	            viewHolder = (ViewHolder) view.getTag();
	        }
			viewHolder.checkbox.setChecked(mDepartment.getCheckStates());
			// The listener is reset on every bind so that it closes over this row's position
			// rather than the recycled view's old one.
			viewHolder.checkbox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Only the tapped department toggles, and every other department and employee
					// is cleared. Tapping the checked department again leaves nothing selected.
					for(int i=0;i<departments.size();i++){
						if(i == position - 1){
							if(departments.get(i).getCheckStates())
								departments.get(i).setCheckStates(false);
							else
								departments.get(i).setCheckStates(true);
						}else{
							departments.get(i).setCheckStates(false);
						}
					}
					for(int i = 0;i < list.size();i ++){
						list.get(i).setCheckStates(false);
					}
					notifyDataSetChanged();
				}
			});
			viewHolder.tv1.setText(mDepartment.getName());
			if(mDepartment.getHasChild()==1)
				viewHolder.sign.setVisibility(View.VISIBLE);
			else
				viewHolder.sign.setVisibility(View.GONE);
		}else if(getItemViewType(position) == 2){
			//同事
			if (view == null) {
				view = inflater.inflate(R.layout.item_row_template_title, parent, false);
			}
			((TextView) view.findViewById(R.id.item_title)).setText("同事("+(getCount()-(departments.size()+2))+"人)");
		}else if(getItemViewType(position) == 3){
			//添加的同事
			SortModel<Employee> mContent = getItem(position - (departments.size()+2));
			ViewHolder viewHolder;
			if (view == null) {
				viewHolder = new ViewHolder();
				view = inflater.inflate(R.layout.item_employee_single, null);
				viewHolder.zhiwei = (TextView) view.findViewById(R.id.zhiwei);
				viewHolder.tvTitle = (TextView) view.findViewById(R.id.title);
				viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
				viewHolder.checkbox = (CheckBox) view.findViewById(R.id.checkbox);
				view.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) view.getTag();
			}

			// The first character of the sort letters is used as the section. The letter header
			// shows only when getPositionForSection returns this index, which means the row is the
			// first of its letter. With sort letters "A","A","B", indices 0 and 2 show headers.
			int section = getSectionForPosition(position - (departments.size()+2));
			if(position - (departments.size()+2) == getPositionForSection(section)){
				viewHolder.tvLetter.setVisibility(View.VISIBLE);
				viewHolder.tvLetter.setText(mContent.getSortLetters());
			}else{
				viewHolder.tvLetter.setVisibility(View.GONE);
			}

			viewHolder.tvTitle.setText(mContent.getName());

			// An empty or null role hides the label, and so does the one fixed role string checked
			// below. Any other role is shown.
			if(mContent.getModel().getRole() ==null||mContent.getModel().getRole().equals("")){
				viewHolder.zhiwei.setVisibility(View.GONE);
			}else{
				if(mContent.getModel().getRole() ==null||mContent.getModel().getRole().equals("普通职员")){
					viewHolder.zhiwei.setVisibility(View.GONE);
				}else{
					viewHolder.zhiwei.setVisibility(View.VISIBLE);
					viewHolder.zhiwei.setText(mContent.getModel().getRole());
				}
			}

			viewHolder.checkbox.setChecked(mContent.getCheckStates());
			viewHolder.checkbox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Mirrors the department listener: the tapped employee toggles and everything
					// else in both lists is cleared.
					for(int i=0;i<list.size();i++){
						if(i == position - (departments.size()+2)){
							if(list.get(i).getCheckStates())
								list.get(i).setCheckStates(false);
							else
								list.get(i).setCheckStates(true);
						}else{
							list.get(i).setCheckStates(false);
						}
					}
					for(int i = 0;i < departments.size();i ++){
						departments.get(i).setCheckStates(false);
					}
					notifyDataSetChanged();
				}
			});
		}
		return view;
	}


	static final class ViewHolder {
		TextView tvLetter;
		TextView tvTitle;
		CheckBox checkbox;
		TextView tv1;
		TextView zhiwei;
		ImageView sign;
	}
	
	@Override
	public int getSectionForPosition(int position) {
		return list.get(position).getSortLetters().charAt(0);
	}

	@Override
	public int getPositionForSection(int section) {
		// The loop bound equals the employee count, so only employees are scanned. It returns -1
		// when no sort letter starts with the section character.
		for (int i = 0; i < getCount()-(departments.size()+2); i++) {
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
		return null;
	}
	
}
