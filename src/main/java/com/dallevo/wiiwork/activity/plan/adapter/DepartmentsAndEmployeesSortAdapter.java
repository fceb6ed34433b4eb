/*
 * Presents one scrolling list made of four row kinds: a departments header, one row per
 * department, an employees header, and one row per sorted employee. Positions are mapped by
 * offset. The ArrayAdapter's own items are the employees, and getCount puts the departments and
 * two header rows in front of them. Each employee row shows a catalog letter only on the first
 * employee of its letter group. Ticking a department or employee checkbox flips the model's check
 * state, mirrors the change into the static selection lists on TerminalDataMgr, and redraws the
 * list.
 */
package com.dallevo.wiiwork.activity.plan.adapter;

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
import com.dallevo.wiiwork.TerminalDataMgr;
import com.dallevo.wiiwork.bean.Department;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.bean.SortModel;

import java.util.ArrayList;
import java.util.List;

public class DepartmentsAndEmployeesSortAdapter extends ArrayAdapter<SortModel<Employee>> implements SectionIndexer {

    @Override
    public int getViewTypeCount() {
        // One view type per row kind, matching the four values getItemViewType returns, so
        // recycled views are only handed to rows of the same kind.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // Worked example with 3 departments: position 0 is type 0, positions 1 to 3 are type 1,
        // position 4 is type 2, and position 5 onward is type 3.
        if (position == 0) {
            return 0;
        } else if (position >= 1 && position <= departments.size()) {
            return 1;
        } else if (position == departments.size() + 1) {
            return 2;
        } else {
            return 3;
        }
    }

    static final class ViewHolder {
        TextView tv1;
        ImageView sign;
        CheckBox checkbox;

        //人员
        TextView tvLetter;
        TextView tvTitle;
        TextView zhiwei;
    }

    /**
     * Employees in display order. This is also the list handed to the ArrayAdapter superclass, so
     * super.getCount() is its size and getItem indexes into it.
     */
    private List<SortModel<Employee>> list = null;
    private List<Department> departments = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    public DepartmentsAndEmployeesSortAdapter(Context mContext, int res, List<Department> departments, List<SortModel<Employee>> list) {
        super(mContext, res, list);
        this.inflater = LayoutInflater.from(mContext);
        this.context = mContext;
        this.list = list;
        this.departments = departments;
    }

    @Override
    public int getCount() {
        // Two extra slots for the headers; 3 departments and 5 employees give 10 rows.
        return super.getCount() + departments.size() + 2;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        if (getItemViewType(position) == 0) {
            if (view == null) {
                view = inflater.inflate(R.layout.item_row_template_title, parent, false);
            }
            TextView tvLetter = (TextView) view.findViewById(R.id.item_title);
            tvLetter.setText("部门(" + departments.size() + ")");

        } else if (getItemViewType(position) == 1) {
            // Subtracting one skips the header at position 0, so position 1 maps to department 0.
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
            viewHolder.checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unchecking clears the flag and drops matching ids from the shared selection.
                    // Checking appends the department object itself to that list.
                    if (mDepartment.getCheckStates()) {
                        mDepartment.setCheckStates(false);
                        for (int i = 0; i < TerminalDataMgr.selectDepartments.size(); i++) {
                            if (mDepartment.getId().equals(TerminalDataMgr.selectDepartments.get(i).getId())) {
                                TerminalDataMgr.selectDepartments.remove(TerminalDataMgr.selectDepartments.get(i));
                            }
                        }
                    } else {
                        mDepartment.setCheckStates(true);
                        TerminalDataMgr.selectDepartments.add(mDepartment);
                    }
                    // Redraw so every visible checkbox reflects the updated check states.
                    DepartmentsAndEmployeesSortAdapter.this.notifyDataSetChanged();
                }
            });
            viewHolder.tv1.setText(mDepartment.getName());
            if (mDepartment.getHasChild() == 1){
                viewHolder.sign.setVisibility(View.VISIBLE);
            } else {
                viewHolder.sign.setVisibility(View.GONE);
            }

        } else if (getItemViewType(position) == 2) {
            if (view == null) {
                view = inflater.inflate(R.layout.item_row_template_title, parent, false);
            }
            TextView tvLetter = (TextView) view.findViewById(R.id.item_title);
            // getCount() minus the departments and two headers is the employee count, 5 in the
            // example above.
            tvLetter.setText("同事" + "(" + (getCount() - (departments.size() + 2)) + "人)");

        } else if (getItemViewType(position) == 3) {

            // Subtracting departments.size() + 2 turns a list position into an employee index;
            // with 3 departments, position 5 maps to employee 0.
            final SortModel<Employee> mContent = getItem(position - (departments.size() + 2));
            ViewHolder viewHolder = null;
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

            //根据position获取首字母作为目录catagory
            int section = getSectionForPosition(position - (departments.size() + 2));

            //如果当前位置等于该分类首字母的Char的位置，则认为是第一次出现
            if ((position - (departments.size() + 2)) == getPositionForSection(section)) {
                // The letter is shown only when this employee is the first of its letter group.
                // With sort letters A, A, B, indexes 0 and 2 show A and B, while index 1 hides its
                // letter.
                viewHolder.tvLetter.setVisibility(View.VISIBLE);
                viewHolder.tvLetter.setText(mContent.getSortLetters());
            } else {
                viewHolder.tvLetter.setVisibility(View.GONE);
            }

            viewHolder.tvTitle.setText(mContent.getName());

            // The role label is hidden when the role is null, empty, or equal to the fixed default
            // role string; otherwise it shows the role text.
            if (mContent.getModel().getRole() == null || mContent.getModel().getRole().equals("")) {
                viewHolder.zhiwei.setVisibility(View.GONE);
            } else {
                if (mContent.getModel().getRole() == null || mContent.getModel().getRole().equals("普通职员")) {
                    viewHolder.zhiwei.setVisibility(View.GONE);
                } else {
                    viewHolder.zhiwei.setVisibility(View.VISIBLE);
                    viewHolder.zhiwei.setText(mContent.getModel().getRole());
                }
            }
            viewHolder.checkbox.setChecked(mContent.getCheckStates());
            viewHolder.checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same toggle as for departments, but the shared selection holds the Employee
                    // model, matched by its id.
                    if (mContent.getCheckStates()) {
                        mContent.setCheckStates(false);
                        for (int i = 0; i < TerminalDataMgr.selectEmployees.size(); i++) {
                            if (mContent.getModel().getId().equals(TerminalDataMgr.selectEmployees.get(i).getId())) {
                                TerminalDataMgr.selectEmployees.remove(TerminalDataMgr.selectEmployees.get(i));
                            }
                        }
                    } else {
                        mContent.setCheckStates(true);
                        TerminalDataMgr.selectEmployees.add(mContent.getModel());
                    }
                    DepartmentsAndEmployeesSortAdapter.this.notifyDataSetChanged();
                }
            });

        }
        return view;
    }

    //根据ListView的当前位置获取分类的首字母的Char ASCII值
    public int getSectionForPosition(int position) {
        // Returns the character code of the first sort letter, without case change, as the section
        // id. Sort letters must be non-empty, or charAt(0) throws.
        return list.get(position).getSortLetters().charAt(0);
    }

    //根据Char ASCII值获取首次出现该首字母的位置
    public int getPositionForSection(int section) {
        // Scans employees in order and returns the first index whose upper-cased first letter
        // equals the section code, or -1 if none does. For example, section 'B' (66) over letters
        // A, A, B returns 2.
        for (int i = 0; i < getCount() - (departments.size() + 2); i++) {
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
