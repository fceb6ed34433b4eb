/*
 * Feeds a list view with a two-part contact directory: a header row counting the departments, one
 * row per department, a header row counting the employees, then one row per sorted employee. Every
 * position is mapped by arithmetic on the department count N. Row 0 is the first header, rows 1 to
 * N are departments, row N+1 is the second header, and any row p from N+2 on shows employee p-2-N
 * of the backing list. The section methods work on employee indexes only, and getView uses them to
 * put a letter heading above the first employee of each letter group.
 */
package com.dallevo.wiiwork.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.Department;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.SortModel;
import com.dallevo.wiiwork.widget.custom.CustomFace;

import java.util.ArrayList;
import java.util.List;

public class NewAdressBooksSortAdapter extends ArrayAdapter<SortModel<Employee>> implements SectionIndexer {
    /**
     * Icon font created from the app assets in the constructor, once per adapter instance.
     */
    protected Typeface iconfont = null;

    private LayoutInflater inflater;
    private List<SortModel<Employee>> list = null;
    private Context context;
    private List<Department> departments = new ArrayList<>();
    private int[] bg = {R.drawable.oval_cheng, R.drawable.oval_green_31b26b, R.drawable.oval_lan, R.drawable.oval_qin};

    public NewAdressBooksSortAdapter(Context context, int resource, List<Department> departments, List<SortModel<Employee>> list) {
        // Handing only the employee list to ArrayAdapter makes super.getCount() and getItem()
        // cover employees alone; getCount() adds the departments and headers on top.
        super(context, resource, list);
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
        this.departments = departments;
        iconfont = Typeface.createFromAsset(context.getAssets(), "iconfont/iconfont.ttf");
    }

    /**
     * Must equal the number of distinct values getItemViewType returns, so the list only recycles
     * a row into another row of the same kind and the holder casts in getView stay valid.
     */
    @Override
    public int getViewTypeCount() {
        return 4;
    }

    /**
     * 0: department title, 1: department, 2: colleague title, 3: colleague
     */
    @Override
    public int getItemViewType(int position) {
        // Example with 3 departments: position 0 gives 0, 1 to 3 give 1, 4 gives 2, and 5 or more
        // give 3.
        if (position == 0) {
            return 0;
        } else {
            if (position >= 1 && position <= departments.size()) {
                return 1;
            } else if (position == (departments.size() + 1)) {
                return 2;
            } else {
                return 3;
            }
        }
    }

    /**
     * Two extra rows for the headers; with 3 departments and 10 employees this returns 15.
     */
    @Override
    public int getCount() {
        return super.getCount() + departments.size() + 2;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (getItemViewType(position) == 0) {
            if (view == null) {
                view = inflater.inflate(R.layout.item_row_template_title, parent, false);
            }
            TextView txtTitle = (TextView) view.findViewById(R.id.item_title);
            txtTitle.setText("部门(" + departments.size() + ")");
        } else if (getItemViewType(position) == 1) {
            // Department rows start at position 1, so position 1 shows department 0.
            final Department department = departments.get(position - 1);
            AdresBooksViewHolder holder;
            if (view == null) {
                holder = new AdresBooksViewHolder();
                view = inflater.inflate(R.layout.item_department_addressbook, null);
                holder.iconImage = (ImageView) view.findViewById(R.id.img1);
                holder.departmentNameText = (TextView) view.findViewById(R.id.tv1);
                holder.signImage = (ImageView) view.findViewById(R.id.sign);
                view.setTag(holder);
            } else {
                holder = (AdresBooksViewHolder) view.getTag();
            }
            holder.departmentNameText.setText(department.getName());
            // Icon colour cycles every four positions: 1 orange, 2 blue, 3 green, 4 yellow, then
            // repeats.
            if (position % 4 == 0) {
                holder.iconImage.setImageResource(R.drawable.icon_department_yellow);
            } else if (position % 4 == 1) {
                holder.iconImage.setImageResource(R.drawable.icon_department_orange);
            } else if (position % 4 == 2) {
                holder.iconImage.setImageResource(R.drawable.icon_department_blue);
            } else {
                holder.iconImage.setImageResource(R.drawable.icon_department_green);
            }
            holder.signImage.setVisibility(View.VISIBLE);
        } else if (getItemViewType(position) == 2) {
            if (view == null) {
                view = inflater.inflate(R.layout.item_row_template_title, parent, false);
            }
            TextView txtTitle = (TextView) view.findViewById(R.id.item_title);
            // Removing the two headers and the departments from getCount leaves the employee
            // count, e.g. 15 - 2 - 3 = 10.
            txtTitle.setText("同事(" + (getCount() - 2 - departments.size()) + "人)");
        } else {
            // Converts the row position to an employee index; the two section calls below use the
            // same offset.
            final SortModel<Employee> sortModel = getItem(position - 2 - departments.size());
            AdresBooksViewHolder holder;
            if (view == null) {
                holder = new AdresBooksViewHolder();
                view = inflater.inflate(R.layout.item_contast, null);
                holder.positionText = (TextView) view.findViewById(R.id.zhiwei);
                holder.titleText = (TextView) view.findViewById(R.id.title);
                holder.catalogText = (TextView) view.findViewById(R.id.catalog);
                holder.faceView = (CustomFace) view.findViewById(R.id.face);
                view.setTag(holder);
            } else {
                holder = (AdresBooksViewHolder) view.getTag();
            }

            int section = getSectionForPosition(position - 2 - departments.size());
            // The letter heading appears only when this employee is the first in the list with its
            // letter, so each group gets one heading; a recycled view must have it hidden
            // explicitly otherwise.
            if ((position - 2 - departments.size()) == getPositionForSection(section)) {
                holder.catalogText.setVisibility(View.VISIBLE);
                holder.catalogText.setText(sortModel.getSortLetters());

            } else {
                holder.catalogText.setVisibility(View.GONE);
            }
            holder.titleText.setText(sortModel.getName());
            // The role label is hidden when the role name is null, empty or equal to the fixed
            // role string tested in the next branch, and shown with its text otherwise.
            if (sortModel.getModel().getRole_name() == null || sortModel.getModel().getRole_name().equals("")) {
                holder.positionText.setVisibility(View.GONE);
            } else if (sortModel.getModel().getRole_name() == null || sortModel.getModel().getRole_name().equals("普通职员")) {
                holder.positionText.setVisibility(View.GONE);
            } else {
                holder.positionText.setVisibility(View.VISIBLE);
                holder.positionText.setText(sortModel.getModel().getRole_name());
            }

            // Without a face path the custom view renders the name as text; otherwise the path is
            // appended to the fixed file host prefix to form the image address.
            if (TextUtils.isEmpty(sortModel.getModel().getFace())) {
                holder.faceView.SetFaceText(sortModel.getName());
            } else {
                holder.faceView.SetFace("http://files.example/" + sortModel.getModel().getFace());
            }
        }

        return view;
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    @Override
    public int getSectionForPosition(int position) {
        // Returns the first sort character as is, with no case change; the argument is an employee
        // index, not a list row, and an empty sort string would make charAt throw.
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    @Override
    public int getPositionForSection(int section) {
        // Linear scan over the employees comparing each upper-cased first sort character with the
        // section; returns the first matching index, or -1 when none matches.
        for (int i = 0; i < getCount() - 2 - departments.size(); i++) {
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

    static final class AdresBooksViewHolder {
        TextView departmentNameText;
        ImageView signImage;
        TextView positionText;
        TextView titleText;
        TextView catalogText;
        CustomFace faceView;
        ImageView iconImage;
    }
}
