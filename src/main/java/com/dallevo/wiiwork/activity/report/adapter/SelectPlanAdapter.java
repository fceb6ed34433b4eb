/*
 * Backs a single-choice list of Plan entries, where each row is a CheckBox showing the plan's
 * title. The checked state is stored on the Plan objects, not on the views. A tap toggles the
 * tapped plan and clears all the others, so at most one plan is checked. The adapter then sends
 * message 1000 to the handler and does not notify itself, so the views only show the new states
 * after the handler's owner rebinds them.
 */
package com.dallevo.wiiwork.activity.report.adapter;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.bean.Plan;

import java.util.List;

/**
 * 选择计划
 */
public class SelectPlanAdapter extends RecyclerView.Adapter<SelectPlanAdapter.ViewHolder> {
    /**
     * Public and shared with the caller, who can read the selection from each plan's check state.
     */
    public List<Plan> industries;
    Handler myHandler;

    public SelectPlanAdapter(List<Plan> industries, Handler myHandler) {
        this.industries = industries;
        this.myHandler = myHandler;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_buslevel_text, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        viewHolder.productName.setText(industries.get(position).getTitle());
        // Binding copies the check state from the model, so a recycled view always shows its own
        // plan's state.
        viewHolder.productName.setChecked(industries.get(position).getCheckStates());
        viewHolder.productName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with plans A (checked), B and C, tapping B sets A false, B true and C
                // false. Tapping B again leaves all three false.
                for (int i = 0; i < industries.size(); i++) {
                    if (i == position) {
                        if (industries.get(i).getCheckStates()) {
                            industries.get(i).setCheckStates(false);
                        } else {
                            industries.get(i).setCheckStates(true);
                        }
                    } else {
                        industries.get(i).setCheckStates(false);
                    }
                }
                // The check states are changed only in the model, so the handler's owner must
                // refresh the list before the CheckBoxes match them.
                myHandler.sendEmptyMessage(1000);
            }
        });
    }

    @Override
    public int getItemCount() {
        return industries.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox productName ;
        public ViewHolder(View view) {
            super(view);
            productName = (CheckBox) view.findViewById(R.id.productName);
        }
    }
}
