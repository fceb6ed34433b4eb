/*
 * Shows one list with two kinds of rows, departments first and then alphabetically grouped people,
 * each with a check box. Positions below the department count index the departments list. Later
 * positions index the person list after that count is subtracted. getView picks the layout through
 * getItemViewType and reuses a holder per type. For person rows, getSectionForPosition and
 * getPositionForSection together show a letter header only on the first person of each letter.
 * Check box taps go to the child-click listener and row taps to the item listener, both with the
 * combined position.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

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
import com.dallevo.wiiwork.mvp.modle.entity.LeavePerson;
import com.dallevo.wiiwork.mvp.modle.entity.SortModel;
import com.dallevo.wiiwork.util.CircleTransform;

import java.util.ArrayList;
import java.util.List;

public class LeavePersonAdapter extends ArrayAdapter<SortModel<LeavePerson>> implements SectionIndexer {
    private LayoutInflater inflater;
    /**
     * The same person list passed to the base adapter, so getItem and super.getCount read the
     * entries that the section lookups index.
     */
    private List<SortModel<LeavePerson>> list = null;
    /**
     * Department rows shown ahead of the people; its size is the offset between list positions and
     * person indexes.
     */
    private List<Department> departments = new ArrayList<>();
    private Context context;
    protected ItemListener itemListener;
    protected BGAOnItemChildClickListener mOnItemChildClickListener;

    /**
     * Neither list may be null, since their sizes and entries are read on every bind.
     */
    public LeavePersonAdapter(Context context, int textViewResourceId, List<Department> departments, List<SortModel<LeavePerson>>
            list) {
        super(context, textViewResourceId, list);
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
        this.departments = departments;
    }

    public void setItemListener(ItemListener listener) {
        itemListener = listener;
    }

    public void setOnItemChildClickListener(BGAOnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Type 0 marks department rows and 1 marks person rows. With two view types, the ListView
     * hands back only a recycled view of the same type, so the tagged holder has the fields this
     * branch fills.
     */
    @Override
    public int getItemViewType(int position) {
        return position < departments.size() ? 0 : 1;
    }

    @Override
    public int getCount() {
        // Adds the departments to the person count: 3 departments and 10 people give 13 rows.
        return super.getCount()+departments.size();
    }


    @Override
    public View getView(final int position, View view, final ViewGroup parent) {
        int Type = getItemViewType(position);
        if(Type==0){
            final Department department = departments.get(position);
            final ViewHolder holder;
            if (view == null) {
                holder = new ViewHolder();
                view = this.inflater.inflate(R.layout.item_crm_department_image, null);
                holder.spaceView = view.findViewById(R.id.space);
                holder.checkbox = (CheckBox) view.findViewById(R.id.checkbox);
                holder.nameText = (TextView) view.findViewById(R.id.tv1);
                holder.signImage = (ImageView) view.findViewById(R.id.sign);
                holder.faceImage = (ImageView) view.findViewById(R.id.image);
                view.setTag(holder);
            }else{
                holder = (ViewHolder) view.getTag();
            }
			// Only the very first row shows the spacer above it.
			if (position == 0) {
				holder.spaceView.setVisibility(View.VISIBLE);
			} else {
				holder.spaceView.setVisibility(View.GONE);
			}
            holder.checkbox.setChecked(department.getCheckStates());
            // The listener is reattached on each bind, so the captured position matches the row a
            // recycled view now shows.
            if (mOnItemChildClickListener != null) {
                holder.checkbox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOnItemChildClickListener.onItemChildClick(parent, view, position);
                    }
                });
            }
            // The icon colour cycles blue, green, yellow, orange by position; position 6 gives 6 %
            // 4 = 2, which is yellow.
            if (position % 4 == 0) {
                holder.faceImage.setImageResource(R.drawable.icon_department_blue);
            } else if (position % 4 == 1) {
                holder.faceImage.setImageResource(R.drawable.icon_department_green);
            }else if (position % 4 == 2) {
                holder.faceImage.setImageResource(R.drawable.icon_department_yellow);
            } else {
                holder.faceImage.setImageResource(R.drawable.icon_department_orange);
            }
            holder.nameText.setText(department.getName());
            // A null or "0" issub hides the sign image.
            if (department.getIssub() == null || department.getIssub().equals("0")) {
                holder.signImage.setVisibility(View.GONE);
            } else {
                holder.signImage.setVisibility(View.VISIBLE);
            }
            // Permissions "0" hide the check box with INVISIBLE, so the row keeps its layout.
            // getPermissions must not return null.
            if (department.getPermissions().equals("0")){
                holder.checkbox.setVisibility(View.INVISIBLE);
            }else{
                holder.checkbox.setVisibility(View.VISIBLE);
            }
        }else{
            Type = getItemViewType(position);
            // Person rows subtract the department count; with 3 departments, position 5 reads
            // person 2.
            final SortModel<LeavePerson> item = getItem(position-departments.size());
            final ViewHolder holder;
            if (view == null) {
                holder = new ViewHolder();
                view = this.inflater.inflate(R.layout.item_check_contast, null);
                holder.positionText = (TextView) view.findViewById(R.id.zhiwei);
                holder.titleText = (TextView) view.findViewById(R.id.title);
                holder.catalogText = (TextView) view.findViewById(R.id.catalog);
                holder.checkbox = (CheckBox) view.findViewById(R.id.checkbox);
                holder.faceImage = (ImageView) view.findViewById(R.id.image);
                holder.iconText = (TextView) view.findViewById(R.id.icon);
                view.setTag(holder);
            }else{
                holder = (ViewHolder) view.getTag();
            }
            if (mOnItemChildClickListener != null) {
                holder.checkbox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOnItemChildClickListener.onItemChildClick(parent, view, position);
                    }
                });
            }
            // The header shows when this person index is the first index whose first sort
            // character matches. For people sorted "A", "A", "B", headers appear at indexes 0 and
            // 2.
            int section = getSectionForPosition(position-departments.size());
            if ((position-departments.size()) == getPositionForSection(section)) {
                holder.catalogText.setVisibility(View.VISIBLE);
                holder.catalogText.setText(item.getSortLetters());
            } else {
                holder.catalogText.setVisibility(View.GONE);
            }
            holder.titleText.setText(item.getName());
            holder.checkbox.setChecked(item.getCheckStates());
            // Without a face path, the name's first character stands in for the avatar, or a fixed
            // placeholder character when the name is empty. Otherwise Glide loads the image with
            // full disk caching, a default photo while loading and a circular transform.
            if(TextUtils.isEmpty(item.getModel().getFace())) {
                if (!TextUtils.isEmpty(item.getName())){
                    String fName = item.getName().substring(0, 1);
                    holder.iconText.setText(fName);
                }else{
                    holder.iconText.setText("匿");
                }
                holder.iconText.setVisibility(View.VISIBLE);
                holder.faceImage.setVisibility(View.GONE);
            }else{
                holder.iconText.setVisibility(View.GONE);
                holder.faceImage.setVisibility(View.VISIBLE);
                Glide.with(context).load("http://img.example/"+item.getModel().getFace())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存
                        .placeholder(R.drawable.icon_default_photo)//显示默认的图片
                        .transform(new CircleTransform(context))//显示圆形的图片
                        .into(holder.faceImage);
            }
        }
        // Row clicks report the combined position, so a listener that needs a person index must
        // subtract the department count itself.
        if(itemListener!=null){
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemListener.onItemClick(position);
                }
            });
        }
        return view;
    }

    /**
     * Shared holder for both row types. Department rows fill the spacer, name, sign, check box and
     * image fields; person rows fill title, catalog, icon, check box and image.
     */
    static final class ViewHolder {
        View spaceView;
        TextView catalogText;
        TextView titleText;
        TextView positionText;
        CheckBox checkbox;
        ImageView faceImage;
        TextView iconText;
        TextView nameText;
        ImageView signImage;
    }

    @Override
    public int getSectionForPosition(int sectionIndex) {
        return list.get(sectionIndex).getSortLetters().charAt(0);
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Scans person indexes from 0 up to the base adapter's count and returns the first whose
        // uppercased first sort character equals the code, or -1 when none does.
        for (int i = 0; i < getCount()-departments.size(); i++) {
            String sortStr = list.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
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
