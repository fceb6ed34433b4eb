/*
 * Backs a selection list that shows departments first and then employee contacts sorted by letter,
 * every row having a checkbox. getCount adds the department count to the contact count, and
 * getItemViewType splits rows at departments.size(). getView subtracts that size from the row
 * position before it reads a contact. Toggling a checkbox flips the model's check flag, adds it to
 * or removes it from the static selectedDepartments or selectedEmployees list on
 * SelectDepartmentsForRuleActivity, and redraws; employee toggles also redraw that activity's
 * static employeeAdapter. Contact rows show a letter header on the first contact of each initial,
 * and an avatar that is either a Glide image or a one-character text fallback.
 */
package com.dallevo.wiiwork.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.Department;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.SortModel;
import com.dallevo.wiiwork.ui.activity.select.SelectDepartmentsForRuleActivity;
import com.dallevo.wiiwork.util.CircleTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: DepsAndEmpsDepartemsSortAdapter
 * Description: SortAdapter
 */
public class DepsAndEmpsDepartemsSortAdapter extends ArrayAdapter<SortModel<Employee>> implements SectionIndexer {

    /**
     * The contact list that is also passed to ArrayAdapter; it is indexed with contact indexes,
     * which are row positions minus the department count.
     */
    private List<SortModel<Employee>> list = null;
    /**
     * Replaced by the constructor argument; its size sets how many leading rows are departments.
     */
    private List<Department> departments = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;


    public DepsAndEmpsDepartemsSortAdapter(Context context, int textViewResourceId, List<Department> departments, List<SortModel<Employee>> objects) {
        super(context, textViewResourceId, objects);
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.list = objects;
        this.departments = departments;
    }


    @Override
    public int getViewTypeCount() {
        // Department rows and contact rows use different layouts but the same holder class, so
        // separate types stop either one being recycled as the other.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 departments, rows 0 to 2 are departments and row 3 is contact 0.
        if (position < departments.size()) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getCount() {
        // For example, 3 departments and 10 contacts give 13 rows.
        return super.getCount() + departments.size();
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        if (getItemViewType(position) == 0) {
            final Department c = departments.get(position);
            final DepsViewHolder viewHolder;
            if (view == null) {
                viewHolder = new DepsViewHolder();
                view = inflater.inflate(R.layout.item_department_image, null);
                viewHolder.checkBox = (CheckBox) view.findViewById(R.id.checkbox);
                viewHolder.nameView = (TextView) view.findViewById(R.id.tv1);
                viewHolder.signView = (ImageView) view.findViewById(R.id.sign);
                viewHolder.imageView = (ImageView) view.findViewById(R.id.image);

                view.setTag(viewHolder);
            } else {
                viewHolder = (DepsViewHolder) view.getTag();
            }

            // The icon colour cycles through four by row: row 5 gives 5 % 4 = 1, so it is green.
            if (position % 4 == 0) {
                viewHolder.imageView.setImageResource(R.drawable.icon_department_blue);
            } else if (position % 4 == 1) {
                viewHolder.imageView.setImageResource(R.drawable.icon_department_green);
            } else if (position % 4 == 2) {
                viewHolder.imageView.setImageResource(R.drawable.icon_department_yellow);
            } else {
                viewHolder.imageView.setImageResource(R.drawable.icon_department_orange);
            }
            // The checkbox is reset from the model on every bind, so a recycled row never keeps
            // the previous item's tick.
            viewHolder.checkBox.setChecked(c.getCheckStates());
            viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unchecking clears the flag and removes selection entries whose id equals
                    // this department's id; checking appends this department object.
                    if (c.getCheckStates()) {
                        c.setCheckStates(false);
                        for (int i = 0; i < SelectDepartmentsForRuleActivity.selectedDepartments.size(); i++) {
                            if (c.getId().equals(SelectDepartmentsForRuleActivity.selectedDepartments.get(i).getId())) {
                                SelectDepartmentsForRuleActivity.selectedDepartments.remove(i);
                            }
                        }
                    } else {
                        c.setCheckStates(true);
                        SelectDepartmentsForRuleActivity.selectedDepartments.add(c);
                    }
                    // Redraws so every checkbox reflects the model again.
                    notifyDataSetChanged();
                }
            });
            viewHolder.nameView.setText(c.getName());
            // A null issub, or "0", hides the sign; any other value shows it.
            if (c.getIssub() != null && !c.getIssub().equals("0")) {
                viewHolder.signView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.signView.setVisibility(View.GONE);
            }
        } else {
            getItemViewType(position);
            // Contact index = row position minus the department count.
            final SortModel<Employee> mContent = getItem(position - departments.size());
            final DepsViewHolder viewHolder;
            if (view == null) {
                viewHolder = new DepsViewHolder();
                view = inflater.inflate(R.layout.item_check_contast, null);
                viewHolder.roleView = (TextView) view.findViewById(R.id.zhiwei);
                viewHolder.titleView = (TextView) view.findViewById(R.id.title);
                viewHolder.catalogView = (TextView) view.findViewById(R.id.catalog);
                viewHolder.checkBox = (CheckBox) view.findViewById(R.id.checkbox);
                viewHolder.imageView = (ImageView) view.findViewById(R.id.image);
                viewHolder.iconView = (TextView) view.findViewById(R.id.icon);

                view.setTag(viewHolder);
            } else {
                viewHolder = (DepsViewHolder) view.getTag();
            }

            final SortModel<Employee> item = mContent;
            //根据position获取分类的首字母的Char ascii值
            int section = getSectionForPosition(position - departments.size());

            //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
            if (position - departments.size() == getPositionForSection(section)) {
                // This is the first contact whose upper-cased initial matches this contact's first
                // sort letter, so the letter header is shown here.
                viewHolder.catalogView.setVisibility(View.VISIBLE);
                viewHolder.catalogView.setText(mContent.getSortLetters());
            } else {
                viewHolder.catalogView.setVisibility(View.GONE);
            }
            viewHolder.titleView.setText(item.getName());
            // An empty role hides the label, and so does the one role name compared here; any
            // other role is shown.
            if (TextUtils.isEmpty(item.getModel().getRole_name())) {
                viewHolder.roleView.setVisibility(View.GONE);
            } else if (item.getModel().getRole_name() != null && !item.getModel().getRole_name().equals("普通职员")) {
                viewHolder.roleView.setVisibility(View.VISIBLE);
                viewHolder.roleView.setText(item.getModel().getRole_name());
            } else {
                viewHolder.roleView.setVisibility(View.GONE);
            }
            // As with departments, the tick is restored from the model on each bind.
            viewHolder.checkBox.setChecked(mContent.getCheckStates());
            viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unchecking removes entries whose id equals this employee's id; checking
                    // appends the Employee model, not the SortModel wrapper.
                    if (mContent.getCheckStates()) {
                        mContent.setCheckStates(false);
                        for (int i = 0; i < SelectDepartmentsForRuleActivity.selectedEmployees.size(); i++) {
                            if (mContent.getModel().getId().equals(SelectDepartmentsForRuleActivity.selectedEmployees.get(i).getId())) {
                                SelectDepartmentsForRuleActivity.selectedEmployees.remove(i);
                            }
                        }
                    } else {
                        mContent.setCheckStates(true);
                        SelectDepartmentsForRuleActivity.selectedEmployees.add(mContent.getModel());
                    }
                    // After the shared selection changes, both the activity's static
                    // employeeAdapter and this adapter are redrawn.
                    SelectDepartmentsForRuleActivity.employeeAdapter.notifyDataSetChanged();
                    notifyDataSetChanged();
                }
            });
            // With no face path, the text avatar shows the name's first character, or a fixed
            // placeholder character when the name is empty.
            if (TextUtils.isEmpty(mContent.getModel().getFace())) {
                if (!TextUtils.isEmpty(mContent.getName())) {
                    String name = mContent.getName().substring(0, 1);
                    viewHolder.iconView.setText(name);
                } else {
                    viewHolder.iconView.setText("匿");
                }
                viewHolder.iconView.setVisibility(View.VISIBLE);
                viewHolder.imageView.setVisibility(View.GONE);
            } else {
                viewHolder.iconView.setVisibility(View.GONE);
                viewHolder.imageView.setVisibility(View.VISIBLE);
                // Loads the face path appended to the file host, caches it on disk, shows
                // bg_no_photo while loading and draws through CircleTransform.
                Glide.with(context).load("http://files.example/" + mContent.getModel().getFace()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.color.bg_no_photo).transform(new CircleTransform(context)).into(viewHolder.imageView);
            }
        }
        return view;
    }


    @Override
    public int getSectionForPosition(int position) {
        // Returns the char code of the contact's first sort letter, where position is a contact
        // index; empty sort letters would throw.
        return list.get(position).getSortLetters().charAt(0);
    }


    @Override
    public int getPositionForSection(int section) {
        // The bound equals the contact count. The method returns the first index whose upper-cased
        // initial equals section, or -1.
        for (int i = 0; i < getCount() - departments.size(); i++) {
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


    /**
     * Shared holder: department rows fill checkBox, nameView, signView and imageView, while
     * contact rows fill the catalog, title, role, check, image and icon views.
     */
    final static class DepsViewHolder {
        CheckBox checkBox; // 多选
        TextView nameView, catalogView, titleView, roleView, iconView;//department_tv
        ImageView imageView, signView;//头像  // 三角 箭头 右边
    }


}
