/*
 * Binds a list of Department entries into recycler rows, each with an icon, a name, a checkbox and
 * a sign image. The checkbox keeps the list to a single selection: checking one row clears every
 * entry in mData, marks that row and stores it in
 * SelectDepartmentSingleActivity.selectedDepartment, then redraws all rows. When
 * mItemEventListener is set, row clicks and long clicks are passed to it with the row's position.
 */
package com.dallevo.wiiwork.ui.activity.company.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.Department;
import com.dallevo.wiiwork.ui.activity.select.SelectDepartmentSingleActivity;
import com.dallevo.wiiwork.ui.adapter.base.RecyclerListAdapter;

public class DepartmentAdapter extends RecyclerListAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_department_image, parent, false);
        return new DepartmentViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        DepartmentViewHolder viewHolder = (DepartmentViewHolder) holder;
        final Department department = (Department) mData.get(position);
        // The icon cycles through four colors by position, e.g. position 5 gives 5 % 4 = 1 (green)
        // and position 7 gives 3 (orange).
        if (position % 4 == 0) {
            viewHolder.imageView.setImageResource(R.drawable.icon_department_blue);
        } else if (position % 4 == 1) {
            viewHolder.imageView.setImageResource(R.drawable.icon_department_green);
        } else if (position % 4 == 2) {
            viewHolder.imageView.setImageResource(R.drawable.icon_department_yellow);
        } else {
            viewHolder.imageView.setImageResource(R.drawable.icon_department_orange);
        }
        // State is read from the model on every bind, so a recycled holder never keeps another
        // row's check mark.
        viewHolder.checkBox.setChecked(department.getCheckStates());
        viewHolder.nameView.setText(department.getName());

        // Any issub other than null or "0", e.g. "1", shows the sign; GONE removes it from layout
        // rather than leaving a gap.
        if (department.getIssub() != null && !department.getIssub().equals("0")) {
            viewHolder.signView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.signView.setVisibility(View.GONE);
        }
        // The listener is rebuilt on each bind so it captures this row's department, not the one a
        // recycled holder showed before.
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (department.getCheckStates()) {
                    department.setCheckStates(false);
                } else {
                    // Clearing every entry before marking this one keeps at most one department
                    // checked.
                    for (int i = 0; i < mData.size(); i++) {
                        ((Department) mData.get(i)).setCheckStates(false);
                    }
                    department.setCheckStates(true);
                    SelectDepartmentSingleActivity.selectedDepartment = department;
                }
                // A full refresh is needed because rows other than the clicked one may have just
                // been unchecked.
                notifyDataSetChanged();
            }
        });

        // The position is captured at bind time, so the callback gets the index this row had when
        // it was last bound.
        if (mItemEventListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemEventListener.onItemClick(position);
                }
            });

            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mItemEventListener.onItemLongClick(position);
                    // Returning false leaves the long press unconsumed, so the framework may also
                    // deliver a click on release.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Caches the four views looked up by id once per inflated row.
     */
    static class DepartmentViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        CheckBox checkBox;
        ImageView imageView;
        ImageView signView;

        DepartmentViewHolder(View view) {
            super(view);
            checkBox = (CheckBox) view.findViewById(R.id.checkbox);
            nameView = (TextView) view.findViewById(R.id.tv1);
            signView = (ImageView) view.findViewById(R.id.sign);
            imageView = (ImageView) view.findViewById(R.id.image);
        }
    }
}
