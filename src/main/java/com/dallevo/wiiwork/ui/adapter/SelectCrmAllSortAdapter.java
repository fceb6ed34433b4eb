/*
 * Serves a person picker as a check-box list with all departments first and all sorted employees
 * after them. Positions below the department count N map to departments, and position p from N
 * maps to employee p-N; getItemViewType, getCount and getView all share this split. Rows take
 * their check states from the models and report taps outward through two optional listeners.
 * Departments whose permissions value is "0" keep an invisible check box. The section methods work
 * on employee indexes and place a single letter heading at the start of each letter group.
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

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.listener.ItemListener;
import com.dallevo.wiiwork.mvp.modle.entity.Department;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.SortModel;
import com.dallevo.wiiwork.util.CircleTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * crm的人员选择的adapter
 */
public class SelectCrmAllSortAdapter extends ArrayAdapter<SortModel<Employee>> implements SectionIndexer {

    private LayoutInflater inflater;
    private List<SortModel<Employee>> list = null;
    private Context context;
    private List<Department> departments = new ArrayList<>();
    /**
     * Optional row-tap callback; getView binds it to each row with that row's list position.
     */
    protected ItemListener itemListener;
    /**
     * Optional check-box callback; receives the parent, the tapped check box and the row position.
     */
    protected BGAOnItemChildClickListener mOnItemChildClickListener;

    public SelectCrmAllSortAdapter(Context context, int resource, List<Department> departments, List<SortModel<Employee>> list) {
        // The base adapter holds employees only, so department rows are layered on through the
        // count and position offsets.
        super(context, resource, list);
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
        this.departments = departments;
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setOnItemChildClickListener(BGAOnItemChildClickListener onItemChildClickListener) {
        this.mOnItemChildClickListener = onItemChildClickListener;
    }

    /**
     * Must match the two values from getItemViewType so recycling never hands a department layout
     * to an employee row.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 2 departments: rows 0 and 1 are departments, row 2 is employee 0.
        return position < departments.size() ? 0 : 1;
    }

    @Override
    public int getCount() {
        // Total rows are employees plus departments, e.g. 8 + 2 = 10.
        return super.getCount() + departments.size();
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        View view = convertView;
        if (getItemViewType(position) == 0) {
            final Department department = departments.get(position);
            SelectCrmAllViewHolder holder;
            if (view == null) {
                holder = new SelectCrmAllViewHolder();
                view = inflater.inflate(R.layout.item_crm_department_image, null);
                holder.spaceView = view.findViewById(R.id.space);
                holder.checkBox = view.findViewById(R.id.checkbox);
                holder.departmentNameText = view.findViewById(R.id.tv1);
                holder.signImage = view.findViewById(R.id.sign);
                holder.faceImage = view.findViewById(R.id.image);
                view.setTag(holder);
            } else {
                holder = (SelectCrmAllViewHolder) view.getTag();
            }

            // Spacer visible only above the first row; the else branch resets recycled views.
            if (position == 0) {
                holder.spaceView.setVisibility(View.VISIBLE);
            } else {
                holder.spaceView.setVisibility(View.GONE);
            }
            // Check state comes from the department model each bind, overriding whatever a
            // recycled view showed.
            holder.checkBox.setChecked(department.getCheckStates());

            if (mOnItemChildClickListener != null) {
                // Rebinding the handler keeps the captured position in step with the row now
                // shown.
                holder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemChildClickListener.onItemChildClick(parent, v, position);
                    }
                });
            }

            // Four-colour cycle keyed on position: 0 blue, 1 green, 2 yellow, 3 orange.
            if (position % 4 == 0) {
                holder.faceImage.setImageResource(R.drawable.icon_department_blue);
            } else if (position % 4 == 1) {
                holder.faceImage.setImageResource(R.drawable.icon_department_green);
            } else if (position % 4 == 2) {
                holder.faceImage.setImageResource(R.drawable.icon_department_yellow);
            } else {
                holder.faceImage.setImageResource(R.drawable.icon_department_orange);
            }
            holder.departmentNameText.setText(department.getName());
            // Marker hidden when issub is null or "0", shown for any other value.
            if (department.getIssub() == null || department.getIssub().equals("0")) {
                holder.signImage.setVisibility(View.GONE);
            } else {
                holder.signImage.setVisibility(View.VISIBLE);
            }
            // A permissions value of "0" makes the check box invisible instead of gone, so the row
            // keeps its layout; getPermissions must not return null here or equals throws.
            if (department.getPermissions().equals("0")) {
                holder.checkBox.setVisibility(View.INVISIBLE);
            } else {
                holder.checkBox.setVisibility(View.VISIBLE);
            }

        } else {
            // Row position minus department count gives the employee index used by getItem and the
            // section calls.
            final SortModel<Employee> sortModel = getItem(position - departments.size());
            SelectCrmAllViewHolder holder;
            if (view == null) {
                holder = new SelectCrmAllViewHolder();
                view = inflater.inflate(R.layout.item_check_contast, null);
                holder.roleText = view.findViewById(R.id.zhiwei);
                holder.titleText = view.findViewById(R.id.title);
                holder.catalogText = view.findViewById(R.id.catalog);
                holder.checkBox = view.findViewById(R.id.checkbox);
                holder.faceImage = view.findViewById(R.id.image);
                holder.iconText = view.findViewById(R.id.icon);
                view.setTag(holder);
            } else {
                holder = (SelectCrmAllViewHolder) view.getTag();
            }

            if (mOnItemChildClickListener != null) {
                holder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemChildClickListener.onItemChildClick(parent, v, position);
                    }
                });
            }

            int section = getSectionForPosition(position - departments.size());
            // Compares this employee's index with the first index of its letter, so only the
            // group's first member shows the heading.
            if ((position - departments.size()) == getPositionForSection(section)) {
                holder.catalogText.setVisibility(View.VISIBLE);
                holder.catalogText.setText(sortModel.getSortLetters());
            } else {
                holder.catalogText.setVisibility(View.GONE);
            }
            holder.titleText.setText(sortModel.getName());
            // Null, empty or the fixed role string in the next test hide the role label; other
            // roles are displayed.
            if (TextUtils.isEmpty(sortModel.getModel().getRole_name())) {
                holder.roleText.setVisibility(View.GONE);
            } else if (sortModel.getModel().getRole_name() == null || sortModel.getModel().getRole_name().equals("普通职员")) {
                holder.roleText.setVisibility(View.GONE);
            } else {
                holder.roleText.setVisibility(View.VISIBLE);
                holder.roleText.setText(sortModel.getModel().getRole_name());
            }
            holder.checkBox.setChecked(sortModel.getCheckStates());
            // No face path means a one-character text avatar from the name, or a fixed character
            // for an empty name; the image view is hidden so a recycled photo does not show.
            if (TextUtils.isEmpty(sortModel.getModel().getFace())) {
                if (!TextUtils.isEmpty(sortModel.getName())) {
                    String text = sortModel.getName().substring(0, 1);
                    holder.iconText.setText(text);
                } else {
                    holder.iconText.setText("匿");
                }
                holder.iconText.setVisibility(View.VISIBLE);
                holder.faceImage.setVisibility(View.GONE);
            } else {
                holder.iconText.setVisibility(View.GONE);
                holder.faceImage.setVisibility(View.VISIBLE);
                // The face is fetched from the file host prefix plus its path, cached on disk,
                // shown with the default photo while loading and cropped to a circle.
                Glide.with(context).load("http://files.example/" + sortModel.getModel().getFace())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.icon_default_photo)
                        .transform(new CircleTransform(context)).into(holder.faceImage);
            }
        }
        // Applies to department and employee rows alike, reporting the list position on tap.
        if (itemListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemListener.onItemClick(position);
                }
            });
        }
        return view;
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    @Override
    public int getSectionForPosition(int position) {
        // Takes the given employee index and returns its first sort character as an int, case
        // unchanged.
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    @Override
    public int getPositionForSection(int section) {
        // Scans employees in order; the first one whose upper-cased first sort character equals
        // the section gives the result, and -1 means no match.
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

    static final class SelectCrmAllViewHolder {
        TextView iconText;
        TextView departmentNameText;
        ImageView signImage;
        TextView roleText;
        TextView titleText;
        TextView catalogText;
        ImageView faceImage;
        View spaceView;
        CheckBox checkBox;
    }
}
