/*
 * Binds AccessInfo entries to a RecyclerView as checkboxes labelled with each title, keeping the
 * check state in the model rather than in the view. A click flips the entry's flag and redraws the
 * list from the models.
 */
package com.dallevo.wiiwork.activity.company.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.bean.AccessInfo;

import java.util.List;

/**
 * 权限列表适配器
 */
public class PermissionAdapter extends RecyclerView.Adapter<PermissionAdapter.ViewHolder> {

    public List<AccessInfo> industries;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox productName;
        public ViewHolder(View view) {
            super(view);
            productName = (CheckBox) view.findViewById(R.id.productName);
        }
    }

    public PermissionAdapter(List<AccessInfo> industries) {
        this.industries = industries;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_buslevel_text, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        viewHolder.productName.setText(industries.get(position).getTitle());
        // Restoring the check from the model on each bind keeps a recycled CheckBox from carrying
        // another row's state.
        viewHolder.productName.setChecked(industries.get(position).getCheckStates());
        viewHolder.productName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The CheckBox has already toggled itself by now; flipping the model and then
                // calling notifyDataSetChanged rebinds every row so views and flags agree.
                if (industries.get(position).getCheckStates()){
                    industries.get(position).setCheckStates(false);
                }else {
                    industries.get(position).setCheckStates(true);
                }
                notifyDataSetChanged();
            }
        });
    }


    @Override
    public int getItemCount() {
        // industries must be non-null whenever the adapter is queried, since its size is read
        // directly.
        return industries.size();
    }


}
