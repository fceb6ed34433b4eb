/*
 * Shows one combined list: the first mData.size() rows are departments from the inherited data
 * set, and the remaining rows are contacts from list, each a SortModel wrapping an Employee.
 * getItemViewType splits positions at that boundary, and onCreateViewHolder builds a swipe-menu
 * row for departments but a plain row for contacts. Contact positions are shifted down by
 * mData.size() before indexing list, both when binding and in the click listeners. The
 * SectionIndexer methods work in that shifted index space to decide which contact rows show a
 * letter header.
 */
package com.dallevo.wiiwork.ui.adapter.menu;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.Department;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.SortModel;
import com.dallevo.wiiwork.ui.adapter.base.SwipeMenuAdapter;
import com.dallevo.wiiwork.widget.custom.CustomFace;
import com.dallevo.wiiwork.widget.swaprecyclerview.SwipeMenuLayoutFactory;
import com.dallevo.wiiwork.widget.swaprecyclerview.SwipeMenuProvider;
import com.dallevo.wiiwork.widget.swaprecyclerview.view.SwipeMenuLayout;
import com.dallevo.wiiwork.widget.swaprecyclerview.view.SwipeMenuView;

import java.util.List;

/**
 * 通讯录适配器：先列部门，再列按首字母排序的联系人
 */
public class DepartmentSortAdapter extends SwipeMenuAdapter implements SectionIndexer{
    /**
     * Headers go to the first index carrying each letter, so contacts of one letter must sit next
     * to each other for every group to get a header.
     */
    private List<SortModel<Employee>> list = null;
    /**
     * The two view-type values only need to differ from each other; getItemViewType returns them
     * and onCreateViewHolder switches on them.
     */
    public static final int TYPE_1  = 0x00FF01;
    public static final int TYPE_2  = 0x00FF02;
    public DepartmentSortAdapter(List dataSet, List<SortModel<Employee>> list) {
        super(dataSet);
        this.list = list;
    }
    @Override
    public int getItemViewType(int position) {
        int type;
        // Example with 3 departments and 10 contacts: positions 0 to 2 are TYPE_1 and positions 3
        // to 12 are TYPE_2.
        if(position<mData.size()){
            type = TYPE_1;
        }else {
            type = TYPE_2;
        }
        return type;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches by holder class; a holder of any other class is left unbound.
        if(holder instanceof SectionDepartmentViewHolder){
            bindType1((SectionDepartmentViewHolder)holder,position);
        }else if(holder instanceof ContactViewHolder){
            bindType2((ContactViewHolder)holder,position);
        }
    }
    private void bindType1(final SectionDepartmentViewHolder viewHolder, final int position) {
      Department department = (Department) mData.get(position);
        if (position %4 == 0) {
            viewHolder.iconView.setImageResource(R.drawable.icon_department_yellow);
        } else if(position%4 == 1) {
            viewHolder.iconView.setImageResource(R.drawable.icon_department_orange);
        }else if(position %4== 2){
            viewHolder.iconView.setImageResource(R.drawable.icon_department_blue);
        }else{
            viewHolder.iconView.setImageResource(R.drawable.icon_department_green);
        }
        viewHolder.nameView.setText(department.getName());
        // The sign shows when issub is present and not "0", and null or "0" hides it; both
        // branches set visibility, so a recycled row never keeps the previous state.
        if(department.getIssub()!=null&&!department.getIssub().equals("0")){
            viewHolder.signView.setVisibility(View.VISIBLE);
        }else {
            viewHolder.signView.setVisibility(View.GONE);
        }
    }
    private void bindType2(ContactViewHolder viewHolder, int position) {
        // Converts the adapter position to an index in list; with 3 departments, adapter position
        // 5 becomes contact index 2.
        position =position-mData.size();
        SortModel model = list.get(position);
        // 根据position获取分类的首字母的Char ascii值
        int section = getSectionForPosition(position);
        // A header shows only on the first contact with its letter: contacts A, A, B get headers
        // at indexes 0 and 2 and none at 1.
        if (position == getPositionForSection(section)) {
            viewHolder.catalogView.setVisibility(View.VISIBLE);
            viewHolder.catalogView.setText(model.getSortLetters());
        } else {
            viewHolder.catalogView.setVisibility(View.GONE);
        }
        viewHolder.titleView.setText(model.getName());
        // The role label is hidden for an empty or null role and for the role 普通职员; any other role
        // is shown as text.
        if (TextUtils.isEmpty(((Employee)model.getModel()).getRole_name())) {
            viewHolder.positionView.setVisibility(View.GONE);
        } else if(((Employee)model.getModel()).getRole_name()==null||((Employee)model.getModel()).getRole_name().equals("普通职员")) {
              viewHolder.positionView.setVisibility(View.GONE);
        } else {
            viewHolder.positionView.setVisibility(View.VISIBLE);
            viewHolder.positionView.setText(((Employee)model.getModel()).getRole_name());
        }
        // Without a face path the avatar is drawn from the contact's name; otherwise the face path
        // is appended to a fixed file-host prefix and loaded.
        if (TextUtils.isEmpty(((Employee)model.getModel()).getFace())){
            viewHolder.faceView.SetFaceText(model.getName());
        }else {
            viewHolder.faceView.SetFace("http://file.host.example/"+((Employee)model.getModel()).getFace());
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for an unknown view type, in which case only a log line is written and null
        // is returned.
        RecyclerView.ViewHolder viewHolder = null;
        mContext = parent.getContext();
        // The hosting context must implement SwipeMenuProvider; the menu view is fetched for every
        // holder, though only department rows use it.
        swipeMenuBuilder = (SwipeMenuProvider) mContext;
        SwipeMenuView swipeMenuView = swipeMenuBuilder.getSwipeMenuView();
        switch (viewType) {
            case TYPE_1:
                SwipeMenuLayout swipeMenuLayout1 =  SwipeMenuLayoutFactory.create(parent,R.layout.item_department_addressbook, swipeMenuView, new BounceInterpolator(), new LinearInterpolator());
                viewHolder = new SectionDepartmentViewHolder(swipeMenuLayout1);
                setListener(parent, viewHolder, viewType);
                break;
            case TYPE_2:
                // Contact rows are inflated without a swipe layout, so they get no swipe menu.
                View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contast, parent, false);
                viewHolder = new ContactViewHolder(view2);
                setListener(parent, viewHolder, viewType);
              break;
            default:
                Log.d("error","viewholder is null");
                break;
        }
        return viewHolder;
    }
    @Override
    public int getItemCount() {
        // Departments plus contacts; both lists must be non-null or this throws.
        return mData.size()+list.size();
    }
    @Override
    public int getSectionForPosition(int position) {
       // Returns the char code of the first sort letter at a list index, not an adapter position;
       // bindType2 passes the already shifted index.
       return list.get(position).getSortLetters().charAt(0);
    }
    @Override
    public int getPositionForSection(int section) {
        // Scans every contact index, since getItemCount() - mData.size() equals list.size(),
        // comparing the upper-cased first letter with the section code. It returns the first
        // match, or -1 when no contact has that letter.
        for (int i = 0; i < getItemCount()-mData.size(); i++) {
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
    @Override
    public void setListener(final ViewGroup parent, final RecyclerView.ViewHolder holder, final int viewType) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read at click time. Department clicks pass the department
                    // with its adapter position, while contact clicks pass the SortModel with its
                    // index in list, so listeners see two position spaces.
                    int position = holder.getAdapterPosition();
                    if(position<mData.size()){
                        mOnItemClickListener.onItemClick(v, holder, mData.get(position), position);
                    }else{
                        position = position-mData.size();
                        mOnItemClickListener.onItemClick(v, holder, list.get(position), position);
                    }
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Without a listener the long click returns false, leaving the event unconsumed.
                boolean result = false;
                if (mOnItemClickListener != null) {
                    int position = holder.getAdapterPosition();
                    if(position<mData.size()){
                        result = mOnItemClickListener.onItemLongClick(v, holder, mData.get(position), position);
                    }else{
                        position = position-mData.size();
                        result = mOnItemClickListener.onItemLongClick(v, holder, list.get(position), position);
                    }
                }
                return result;
            }
        });

    }
    static class ContactViewHolder extends RecyclerView.ViewHolder {
        TextView positionView;
        TextView titleView;
        TextView catalogView;
        CheckBox checkBox;
        CustomFace faceView;
        ContactViewHolder(View view) {
            super(view);
            this.positionView = (TextView)view.findViewById(R.id.zhiwei);
            this.titleView = (TextView)view.findViewById(R.id.title);
            this.catalogView = (TextView)view.findViewById(R.id.catalog);
            this.checkBox = (CheckBox)view.findViewById(R.id.checkbox);
            this.faceView = (CustomFace) view.findViewById(R.id.face);
        }
    }
  public static class SectionDepartmentViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView signView;
        ImageView   iconView;
        SectionDepartmentViewHolder(View view) {
            super(view);
            this.nameView = (TextView)view.findViewById(R.id.tv1);
            this.signView = (ImageView) view.findViewById(R.id.sign);
            this.iconView = (ImageView)view.findViewById(R.id.img1);
        }
    }
}
