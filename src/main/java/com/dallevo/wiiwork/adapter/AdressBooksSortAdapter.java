/*
 * Backs the address book list: four fixed rows come first, then one row per sorted employee
 * contact, with a letter heading on the first contact of each letter group. getCount adds 4 to the
 * wrapped list's size, and getItemViewType gives positions 0 to 3 their own types. getView draws
 * template rows for the department, group and customer entries, a title row with the colleague
 * count, and a contact row for each later position from entry position minus 4. The section
 * methods use the first character of each entry's sort letters as the section number to decide
 * where letter headings appear.
 */
package com.dallevo.wiiwork.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.bean.SortModel;
import com.dallevo.wiiwork.utils.CommonUtils;

import java.util.List;

public class AdressBooksSortAdapter extends ArrayAdapter<SortModel<Employee>> implements SectionIndexer {
    private List<SortModel<Employee>> list = null;
    private LayoutInflater inflater;
    private Context context;

    public AdressBooksSortAdapter(Context mContext, int res, List<SortModel<Employee>> list) {
        super(mContext, res, list);
        inflater = LayoutInflater.from(mContext);
        this.context = mContext;
        this.list = list;
    }

    @Override
    public int getViewTypeCount() {
        // Five types, one for each of the four fixed rows plus one shared by all contacts,
        // matching the values getItemViewType returns.
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        // Each fixed row has its own type, so a recycled view is only reused for the same fixed
        // row; every position from 4 on is a contact.
        if (position == 0)
            return 0;
        else if (position == 1) {
            return 1;
        } else if (position == 2) {
            return 2;
        } else if (position == 3) {
            return 3;
        } else
            return 4;
    }

    @Override
    public int getCount() {
        // The four fixed rows sit before the contacts, so a list of 10 contacts gives a count of
        // 14.
        return super.getCount() + 4;
    }


    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (getItemViewType(position) == 0) {
// 添加按部门分组模板
            if (view == null) {
                view = inflater.inflate(R.layout.item_row_template, parent, false);
            }
            ((TextView) view.findViewById(R.id.icon)).setText(R.string.department_icon); //部门组
            ((TextView) view.findViewById(R.id.name)).setText("按部门");
            view.findViewById(R.id.sign).setVisibility(View.VISIBLE);
        } else if (getItemViewType(position) == 1) {
// 添加按群组模板显示组头像、昵称
            if (view == null) {
                view = inflater.inflate(R.layout.item_row_template, parent, false);
            }
            ((TextView) view.findViewById(R.id.icon)).setText(R.string.group_icon);   //群组
            ((TextView) view.findViewById(R.id.name)).setText("按群组");
            view.findViewById(R.id.sign).setVisibility(View.VISIBLE);
        } else if (getItemViewType(position) == 2) {
// 添加客户列表模板显示组头像、昵称
            if (view == null) {
                view = inflater.inflate(R.layout.item_row_template, parent, false);
            }
            ((TextView) view.findViewById(R.id.icon)).setText(R.string.grid3);     //客户联系人
            ((TextView) view.findViewById(R.id.name)).setText("客户联系人");
            view.findViewById(R.id.sign).setVisibility(View.VISIBLE);
        } else if (getItemViewType(position) == 3) {
// 添加同事模板,显示人数
            if (view == null) {
                view = inflater.inflate(R.layout.item_row_template_title, parent, false);
            }
            ((TextView) view.findViewById(R.id.item_title)).setText("同事" + "(" + (getCount() - 4) + ")" + "人");
        } else {
//通讯录联系人
            final SortModel<Employee> mContent = (SortModel<Employee>) getItem(position - 4);
            ViewHolder viewHolder;
            if (view == null) {
                viewHolder = new ViewHolder();
                view = inflater.inflate(R.layout.item_contast, null);
                viewHolder.zhiwei = (TextView) view.findViewById(R.id.zhiwei);
                viewHolder.tvTitle = (TextView) view.findViewById(R.id.title);
                viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
                viewHolder.image = (ImageView) view.findViewById(R.id.image);
                viewHolder.icon = (TextView) view.findViewById(R.id.icon);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            // A letter heading shows only on the first entry of its group: with sort letters A, A,
            // B, position 5 is entry 1, its section is 'A', the first 'A' entry is 0, so the
            // heading is hidden; entry 2 is the first 'B' and shows it.
            int section = getSectionForPosition(position - 4);
            if ((position - 4) == getPositionForSection(section)) {
                viewHolder.tvLetter.setVisibility(View.VISIBLE);
                viewHolder.tvLetter.setText(mContent.getSortLetters());
            } else {
                viewHolder.tvLetter.setVisibility(View.GONE);
            }

            viewHolder.tvTitle.setText(mContent.getName());
            // A non-empty face path loads the avatar from a fixed server prefix plus that path;
            // otherwise the icon view shows the name's first character, or a fixed placeholder
            // character when the name is null or empty.
            if (mContent.getModel().getFace() != null && !mContent.getModel().getFace().equals("")) {
                //有头像
                viewHolder.icon.setVisibility(View.GONE);
                viewHolder.image.setVisibility(View.VISIBLE);
                CommonUtils.showImage(viewHolder.image, "http://203.0.113.10/" + mContent.getModel().getFace(), R.drawable.login, true, ImageView.ScaleType.FIT_CENTER);
            } else {
                //没有头像
                if (mContent.getName() != null && !mContent.getName().equals("")) {
                    String firstChar = mContent.getName().substring(0, 1);
                    viewHolder.icon.setText(firstChar);
                } else {
                    viewHolder.icon.setText("匿");
                }
                viewHolder.icon.setVisibility(View.VISIBLE);
                viewHolder.image.setVisibility(View.GONE);
            }

        }
        return view;
    }

    static final class ViewHolder {
        TextView zhiwei;
        TextView icon;
        TextView tvLetter;
        TextView tvTitle;
        ImageView image;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int section) {
        // Scans entries in order and returns the index of the first one whose upper-cased first
        // sort letter equals the section, or -1 if none does; the bound getCount() - 4 leaves out
        // the four fixed rows.
        for (int i = 0; i < getCount() - 4; i++) {
            String sortStr = list.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section is the char code of the first sort letter, so 'B' gives 66; each entry needs
        // a non-empty sort-letter string for charAt(0).
        return list.get(position).getSortLetters().charAt(0);
    }
}
