/*
 * Feeds one list view with a combined directory: a header counting departments, one row per
 * department, a second header counting colleagues, then the employee rows from the sorted list
 * given to the constructor. getItemViewType splits adapter positions into these four kinds.
 * getView subtracts the department count plus two to turn a position into an index in that list.
 * The section methods work on those list indices, so getView shows a catalog letter only above the
 * first employee of each letter group. Both lists are kept by reference, so changes to them show
 * up in getCount and getView the next time the list view asks.
 */
package com.dallevo.wiiwork.activity.addressbook.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.bean.Department;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.bean.SortModel;
import com.dallevo.wiiwork.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class NewAdressBooksSortAdapter extends ArrayAdapter<SortModel<Employee>> implements SectionIndexer {
    /**
     * Same list handed to the ArrayAdapter superclass, so super.getCount and getItem index into it
     * directly, and the section lookups read it by the same indices.
     */
    private List<SortModel<Employee>> list = null;
    private List<Department> departments = new ArrayList<Department>();
    protected Typeface iconfont = null;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Department badges pick one of these four backgrounds at random each time a department row is
     * bound.
     */
    private int[] bg = new int[]{R.drawable.oval_cheng, R.drawable.oval_green_31b26b, R.drawable.oval_lan,
            R.drawable.oval_qin,};
    public NewAdressBooksSortAdapter(Context mContext, int res,
                                     final List<Department> departments,final List<SortModel<Employee>> list) {
        super(mContext, res, list);
        inflater = LayoutInflater.from(mContext);
        context=mContext;
        this.list = list;
        this.departments=departments;
        // Loaded once here so every bound department row reuses the same icon font typeface.
        iconfont = Typeface.createFromAsset(mContext.getAssets(), "iconfont/iconfont.ttf");
    }

    @Override
    public int getViewTypeCount() {
        // Matches the four values getItemViewType can return, 0 to 3, so a recycled view is only
        // handed back to a row of the same kind.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // With three departments, position 0 is the department header, 1 to 3 are departments, 4
        // is the colleague header, and 5 onward are employees.
        if(position==0){
            return 0;
        }else if(position>=1&&position<=departments.size()){
            return 1;
        }else if(position==departments.size()+1){
            return 2;
        }else {
            return 3;
        }
    }

    @Override
    public int getCount() {
        // Two extra rows for the headers on top of employees and departments; with 10 employees
        // and 3 departments this gives 15.
        return super.getCount() + departments.size()+2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 0) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_row_template_title, parent,false);
            }
            TextView itemTitle = (TextView) convertView.findViewById(R.id.item_title);
            itemTitle.setText("部门(" + departments.size() + ")");
        } else if (getItemViewType(position) == 1) {
            ViewHolder viewHolder;
            // Position 1 is the first department, hence the minus one.
            Department mDepartment = departments.get(position-1);
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_department_addressbook, null);
                viewHolder.img1 = (TextView) convertView.findViewById(R.id.img1);
                viewHolder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
                viewHolder.sign = (ImageView) convertView.findViewById(R.id.sign);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tv1.setText(mDepartment.getName());
            // A new generator on every bind, so a department's badge colour can change whenever
            // the row is redrawn or recycled.
            Random rand = new Random();
            int i = rand.nextInt(bg.length);
            viewHolder.img1.setBackgroundResource(bg[i]);
            viewHolder.img1.setTypeface(iconfont);
            viewHolder.img1.setTextSize(30);
            viewHolder.sign.setVisibility(View.VISIBLE);
            return convertView;
        } else if (getItemViewType(position) == 2) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_row_template_title, parent,false);
            }
            TextView itemTitle = (TextView) convertView.findViewById(R.id.item_title);
            // getCount minus the departments and the two headers leaves the employee count, the
            // same value as super.getCount.
            itemTitle.setText("同事" + "(" + (getCount()-(departments.size()+2)) + "人" + ")");
        } else if(getItemViewType(position)==3) {
            ViewHolder viewHolder;
            // Subtracting the department count plus two maps the adapter position to an employee
            // index; with three departments, position 5 reads employee 0.
            SortModel<Employee> mContent = getItem(position-(departments.size()+2));
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_contast, null);
                viewHolder.zhiwei = (TextView) convertView.findViewById(R.id.zhiwei);
                viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.title);
                viewHolder.tvLetter = (TextView) convertView.findViewById(R.id.catalog);
                viewHolder.image = (ImageView) convertView.findViewById(R.id.image);
                viewHolder.icon = (TextView) convertView.findViewById(R.id.icon);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            //根据position获取分类的首字母的Char ascii值
            int section = getSectionForPosition(position-(departments.size()+2));

            //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
            if(position-(departments.size()+2) == getPositionForSection(section)){
                // For sort letters A, A, B, the second A row has index 1 but its section's first
                // index is 0, so its letter is hidden; the B row at index 2 shows its letter.
                viewHolder.tvLetter.setVisibility(View.VISIBLE);
                viewHolder.tvLetter.setText(mContent.getSortLetters());
            }else{
                viewHolder.tvLetter.setVisibility(View.GONE);
            }

            viewHolder.tvTitle.setText(mContent.getName());
            // The role label is shown only when the role is non-empty and differs from the one
            // role value excluded here; otherwise it is hidden so a recycled row does not keep an
            // earlier role.
            if(mContent.getModel().getRole()!=null&&!mContent.getModel().getRole().equals("")) {
                if (mContent.getModel().getRole() != null && !mContent.getModel().getRole().equals("普通职员")) {
                    viewHolder.zhiwei.setVisibility(View.VISIBLE);
                    viewHolder.zhiwei.setText(mContent.getModel().getRole());
                }else {
                    viewHolder.zhiwei.setVisibility(View.GONE);
                }
            }else {
                viewHolder.zhiwei.setVisibility(View.GONE);
            }

            String img = mContent.getModel().getFace();
            // Without a face path the avatar falls back to a text icon: the first character of the
            // name, or a fixed single character when the name is null or empty.
            if (img == null || img.equals("")) {
                String user_name=mContent.getName();
                if(user_name!=null&&!user_name.equals("")){
                    String name=user_name.substring(0,1);
                    viewHolder.icon.setText(name);
                }else {
                    viewHolder.icon.setText("匿");
                }

                viewHolder.icon.setVisibility(View.VISIBLE);
                viewHolder.image.setVisibility(View.GONE);
            } else {
                viewHolder.icon.setVisibility(View.GONE);
                viewHolder.image.setVisibility(View.VISIBLE);
                // The face value is a relative path appended to the server base address before
                // CommonUtils loads it into the image view.
                CommonUtils.showImage(viewHolder.image, "http://203.0.113.10/" + mContent.getModel().getFace(), true);
            }
        }
        return convertView;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section id is the numeric char code of the first sort letter, taken without any case
        // change; charAt throws if the sort letters are empty.
        return list.get(position).getSortLetters().charAt(0) ;
    }

    @Override
    public int getPositionForSection(int section) {
        // The loop bound equals the employee count, so only indices of the sorted list are
        // scanned; the first index whose uppercased first letter matches wins, and -1 means no
        // employee starts with that letter.
        for (int i = 0; i < getCount()-(departments.size()+2); i++) {
            String sortStr = list.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Holds views for both department rows (img1, tv1, sign) and employee rows; each kind fills
     * only its own fields, and the view-type split keeps a recycled holder within one kind.
     */
    static final class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
        TextView zhiwei;
        TextView icon;
        ImageView image;
        TextView img1;
        TextView tv1;
        ImageView sign;
    }
}
