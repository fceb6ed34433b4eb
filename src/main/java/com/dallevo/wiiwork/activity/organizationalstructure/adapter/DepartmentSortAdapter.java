/*
 * Feeds a ListView that shows one department in three parts: a header row with the department's
 * name, member total and admins plus links to create a sub-department or open its posts, a titled
 * list of child departments, and a titled list of employees grouped by letter. getItemViewType
 * splits positions into five row kinds. getCount adds three fixed rows and one row per department
 * to the employee list held by the ArrayAdapter. getView maps each position back into departments
 * or the employee list by subtracting those fixed offsets. The SectionIndexer methods work on
 * employee-list indexes, so the first employee under each sort letter shows a letter heading.
 */
package com.dallevo.wiiwork.activity.organizationalstructure.adapter;

import com.dallevo.wiiwork.Constants;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.organizationalstructure.CreateDepartmentActivity;
import com.dallevo.wiiwork.ui.activity.company.PostActivity;
import com.dallevo.wiiwork.bean.Department;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.bean.SortModel;
import com.dallevo.wiiwork.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DepartmentSortAdapter extends ArrayAdapter<SortModel<Employee>> implements SectionIndexer {
    /**
     * This is the same list handed to ArrayAdapter, so getItem and super.getCount read it too, and
     * employee rows index straight into it.
     */
    private List<SortModel<Employee>> list = null;
    private LayoutInflater inflater;
    private Context context;
    private Department department;
    private Activity activity;
    /**
     * Loaded once in the constructor and applied to every department row icon.
     */
    protected Typeface iconfont = null;
    /**
     * Child departments shown between the two title rows; their count shifts the position of every
     * employee row.
     */
    private List<Department> departments=new ArrayList<>();
    /**
     * Background shapes that each department icon picks from at random.
     */
    private int[] bg = {R.drawable.oval_cheng, R.drawable.oval_green_31b26b, R.drawable.oval_lan, R.drawable.oval_qin};

    public DepartmentSortAdapter(Context mContext, int textViewResourceId, List<Department> departments, List<SortModel<Employee>> list, Department department,
                                 Activity activity) {
        super(mContext, textViewResourceId, list);
        inflater = LayoutInflater.from(mContext);
        context = mContext;
        this.list = list;
        this.activity = activity;
        this.department = department;
        this.departments=departments;
        iconfont = Typeface.createFromAsset(mContext.getAssets(), "iconfont/iconfont.ttf");
    }

    @Override
    public int getViewTypeCount() {
        // With five kinds, ListView only hands getView a recycled view that was built for the same
        // kind of row, so the layout can be reused without being checked.
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 2 departments and 5 employees: 0 is the header, 1 the department title, 2
        // and 3 the departments, 4 the colleague title, and 5 to 9 the employees.
        if (position == 0) {
            return 0;
        } else if (position == 1) {
            return 1;

        } else if (position >= 2 && position <= departments.size() + 1) {
            return 2;

        } else if (position == departments.size() + 2) {
            return 3;
        }else {
            return 4;
        }
    }

    @Override
    public int getCount() {
        // Three fixed rows (the header and two titles) plus one row per department sit on top of
        // the employees, so 2 departments and 5 employees give 10.
        return super.getCount() + departments.size() + 3;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        if (getItemViewType(i) == 0) {
            if (view == null) {
                view = inflater.inflate(R.layout.layout_department_top, viewGroup, false);
            }
            TextView sondepartment = (TextView) view.findViewById(R.id.sondepartment);
            TextView gangwei = (TextView) view.findViewById(R.id.gangwei);
            sondepartment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, CreateDepartmentActivity.class);
                    // The activity is started through the host activity, so request code 77
                    // returns to that activity's onActivityResult; the parent id links the new
                    // department to this one.
                    intent.putExtra("parent", department.getId());
                    activity.startActivityForResult(intent, 77);
                }
            });
            gangwei.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PostActivity.class);
                    intent.putExtra("DEPARTMENT", department);
                    context.startActivity(intent);
                }
            });
            TextView number = (TextView) view.findViewById(R.id.number);
            number.setText(department.getName());
            TextView count = (TextView) view.findViewById(R.id.count);
            // The total counts only the employees in list; child departments are not included.
            count.setText("总计" + list.size() + "人");
            TextView name = (TextView) view.findViewById(R.id.name);
            // Admin names are joined with commas and no trailing comma, so admins A and B give
            // "A,B"; a null or empty admin list shows a placeholder instead.
            if (department.getAdmins() == null || department.getAdmins().size() == 0) {
                name.setText("暂无");
            } else {
                String str = "";
                for (int t = 0; t < department.getAdmins().size(); t++) {
                    if (t < department.getAdmins().size() - 1) {
                        str = str + department.getAdmins().get(t).getName() + ",";
                    } else {
                        str = str + department.getAdmins().get(t).getName();
                    }
                }
                name.setText(str);
            }
        } else if (getItemViewType(i) == 1) {
            if (view == null) {
                view = inflater.inflate(R.layout.item_row_template_title, viewGroup, false);
            }
            TextView item_title = (TextView) view.findViewById(R.id.item_title);
            item_title.setText("部门(" + departments.size() + ")");
        } else if (getItemViewType(i) == 2) {
            // Department rows start at position 2, so position 2 reads departments index 0.
            Department mDepartment = departments.get(i-2);
            final ViewHolder viewHolder;
            if (view == null) {
                viewHolder = new ViewHolder();
                view = inflater.inflate(R.layout.item_department_addressbook, null);
                viewHolder.img1 = (TextView) view.findViewById(R.id.img1);
                viewHolder.tv1 = (TextView) view.findViewById(R.id.tv1);
                viewHolder.sign = (ImageView) view.findViewById(R.id.sign);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.tv1.setText(mDepartment.getName());
            // Each bind picks a new random background, so a department's icon colour can change
            // when its row is redrawn or scrolled back into view.
            Random rand = new Random();
            int b = rand.nextInt(bg.length);
            viewHolder.img1.setBackgroundResource(bg[b]);
            viewHolder.img1.setTypeface(iconfont);
            viewHolder.img1.setTextSize(25f);
            // Only a hasChild value of 1 shows the sign; any other value hides it, which also
            // clears a sign left on a recycled view.
            if (mDepartment.getHasChild() == 1) {
                viewHolder.sign.setVisibility(View.VISIBLE);
            } else {
                viewHolder.sign.setVisibility(View.GONE);
            }
        } else if (getItemViewType(i) == 3) {
            if (view == null) {
                view = inflater.inflate(R.layout.item_row_template_title, viewGroup, false);
            }
            TextView item_title = (TextView) view.findViewById(R.id.item_title);
            // getCount minus the fixed rows and department rows equals the size of the employee
            // list.
            item_title.setText("同事(" + (getCount() - (departments.size() + 3)) + "人)");
        } else if (getItemViewType(i)==4){
            // Subtracting the three fixed rows and the department rows turns a list position into
            // an employee index; with 2 departments, position 5 reads employee 0.
            final SortModel<Employee> mContent = getItem(i - (departments.size() + 3));
            final ViewHolder viewHolder;
            if (view == null) {
                viewHolder = new ViewHolder();
                view = inflater.inflate(R.layout.item_contast, null);
                viewHolder.zhiwei = (TextView) view.findViewById(R.id.zhiwei);
                viewHolder.tvTitle = (TextView) view
                        .findViewById(R.id.title);
                viewHolder.tvLetter = (TextView) view
                        .findViewById(R.id.catalog);

                viewHolder.image = (ImageView) view.findViewById(R.id.image);
                viewHolder.icon = (TextView) view.findViewById(R.id.icon);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            // 根据position获取分类的首字母的Char ascii值
            int section = getSectionForPosition(i - (departments.size() + 3));

            // 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
            if (i - (departments.size() + 3) == getPositionForSection(section)) {
                // The heading appears only for the first employee that has this sort letter; when
                // list is ordered by letter, this gives one heading per letter group.
                viewHolder.tvLetter.setVisibility(View.VISIBLE);
                viewHolder.tvLetter.setText(mContent.getSortLetters());
            } else {
                viewHolder.tvLetter.setVisibility(View.GONE);
            }
            viewHolder.tvTitle.setText(mContent.getName());


            // The role shows only when it is non-empty and not the ordinary-staff value. Every
            // other case hides it, so a recycled row never keeps an earlier role.
            if (mContent.getModel().getRole() != null
                    && !mContent.getModel().getRole().equals("")) {
                if(mContent.getModel().getRole() != null
                        && !mContent.getModel().getRole().equals("普通职员")){
                    viewHolder.zhiwei.setVisibility(View.VISIBLE);
                    viewHolder.zhiwei.setText(mContent.getModel().getRole());

                }else{
                    viewHolder.zhiwei.setVisibility(View.GONE);
                }

            }
            else {
                viewHolder.zhiwei.setVisibility(View.GONE);
            }

            // When a face path is present, the avatar loads from the image server. Otherwise a
            // text avatar shows the first character of the name, or a fixed character when the
            // name is empty.
            if (mContent.getModel().getFace() != null
                    && !mContent.getModel().getFace().equals("")) {
                viewHolder.icon.setVisibility(View.GONE);
                viewHolder.image.setVisibility(View.VISIBLE);
                CommonUtils.showImage(viewHolder.image, Constants.IMAGE_SERV_IP+ mContent.getModel().getFace(), R.drawable.login, true, ImageView.ScaleType.FIT_CENTER);
            } else {
                if (mContent.getName() != null && !mContent.getName().equals("")) {
                    String titles = mContent.getName().substring(0, 1);
                    viewHolder.icon.setText(titles);
                } else {
                    viewHolder.icon.setText("匿");
                }

                viewHolder.icon.setVisibility(View.VISIBLE);
                viewHolder.image.setVisibility(View.GONE);
            }
        }
        return view;

    }

    /**
     * Shared by department rows and employee rows, and each kind fills only its own fields.
     * Recycling by view type keeps each holder paired with its matching layout.
     */
    final static class ViewHolder {
        TextView img1;
        TextView tv1;
        ImageView sign;
        TextView zhiwei;
        TextView tvLetter;
        TextView tvTitle;
        ImageView image;
        TextView icon;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the character code of the first sort letter as the section number, so sections
        // are character codes, not running indexes.
        return list.get(position).getSortLetters().charAt(0);
    }

    @Override
    public int getPositionForSection(int section) {
        // The bound equals the employee list size, so only employees are scanned. Each upper-cased
        // first letter is compared with the section; the first match is returned, or -1 when no
        // employee has that letter.
        for (int i = 0; i < getCount() - (departments.size() + 3); i++) {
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
        // No section labels are supplied; getView uses only the two position mappings above.
        return null;
    }
}
