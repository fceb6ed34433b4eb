/*
 * Binds Department entries into swipe-menu rows. Each row wraps the department item layout in a
 * swipe layout whose menu view comes from the hosting context. It is then filled with the
 * department name and one of four colored icons chosen by position.
 */
package com.dallevo.wiiwork.ui.adapter.menu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.Department;
import com.dallevo.wiiwork.ui.adapter.base.SwipeMenuAdapter;
import com.dallevo.wiiwork.widget.swaprecyclerview.SwipeMenuLayoutFactory;
import com.dallevo.wiiwork.widget.swaprecyclerview.SwipeMenuProvider;
import com.dallevo.wiiwork.widget.swaprecyclerview.view.SwipeMenuLayout;
import com.dallevo.wiiwork.widget.swaprecyclerview.view.SwipeMenuView;

import java.util.List;

/**
 * 部门列表
 */
public class DepartmentAdapter extends SwipeMenuAdapter {
    public DepartmentAdapter(List dataSet) {
        super(dataSet);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context is stored in the inherited field and cast to SwipeMenuProvider, so
        // the hosting context must implement that interface or the cast throws ClassCastException.
        mContext = parent.getContext();
        swipeMenuBuilder = (SwipeMenuProvider) mContext;
        SwipeMenuView swipeMenuView = swipeMenuBuilder.getSwipeMenuView();
        SwipeMenuLayout swipeMenuLayout = SwipeMenuLayoutFactory.create(parent, R.layout.item_department, swipeMenuView, new BounceInterpolator(), new LinearInterpolator());
        DepartmentViewHolder viewHolder = new DepartmentViewHolder(swipeMenuLayout);
        // Click handling is attached once, when the holder is created, rather than on every bind.
        setListener(parent, viewHolder, viewType);
        return viewHolder;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DepartmentViewHolder viewHolder = (DepartmentViewHolder) holder;
        Department department = (Department) mData.get(position);
        viewHolder.titleView.setText(department.getName());
        // Icons cycle every four rows by position modulo 4: position 5 gives 1 and the orange
        // icon, position 7 gives 3 and the green icon.
        if (position %4 == 0) {
            viewHolder.imageView.setImageResource(R.drawable.icon_department_yellow);
        } else if(position%4 == 1) {
            viewHolder.imageView.setImageResource(R.drawable.icon_department_orange);
        }else if(position %4== 2){
            viewHolder.imageView.setImageResource(R.drawable.icon_department_blue);
        }else{
            viewHolder.imageView.setImageResource(R.drawable.icon_department_green);
        }
    }
    /**
     * Caches the title and icon views, looked up once from the swipe layout, so binding does no
     * repeated findViewById.
     */
    public static class DepartmentViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView imageView;
        DepartmentViewHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.tv1);
            this.imageView = (ImageView) view.findViewById(R.id.image);
        }
    }
}
