/*
 * Binds task rows whose layout depends on the viewType given at construction: 1 hides the shoulder
 * view, and 6 hides the subtask layout and shows the shoulder name instead of the name. Each row
 * also gets a priority icon from its level and a state label named and colored through TaskState.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.Task;
import com.dallevo.wiiwork.mvp.modle.entity.TaskState;

public class TaskListAdapter extends BaseQuickAdapter<Task, BaseViewHolder> {

    /**
     * Set once in the constructor; only the values 1 and 6 change the layout, and any other value
     * shows both the shoulder and subtask views.
     */
    private int viewType;

    @Override
    protected void convert(BaseViewHolder helper, Task item) {
        bindTask(helper, item);
    }

    public TaskListAdapter(int viewType) {
        super(R.layout.item_task_list);
        this.viewType = viewType;
    }

    protected void bindTask(BaseViewHolder helper, Task item){
        helper.setText(R.id.task, item.getTitle());
        helper.setText(R.id.time, item.getEnd_time());
        helper.setText(R.id.mode, item.getSubtasks());

        if (viewType == 1) {
            helper.getView(R.id.shoulder).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.shoulder).setVisibility(View.VISIBLE);
        }

        // Level "3" gets the urgent-plus icon, "2" the urgency icon, and anything else the
        // ordinary icon.
        if (item.getLevel().equals("3")) {
            helper.setImageResource(R.id.sort, R.drawable.icon_urgent_plus);
        } else if (item.getLevel().equals("2")) {
            helper.setImageResource(R.id.sort, R.drawable.ic_urgency);
        } else {
            helper.setImageResource(R.id.sort, R.drawable.icon_ordinary);
        }

        if (viewType == 6) {
            helper.getView(R.id.son_layout).setVisibility(View.GONE);
            helper.setText(R.id.name, item.getShoulder_name());
        } else {
            helper.getView(R.id.son_layout).setVisibility(View.VISIBLE);
            helper.setText(R.id.name, item.getName());
        }

        // The raw state code is set first, so a code with no matching TaskState stays visible
        // as-is; a match replaces it with the constant's name.
        helper.setText(R.id.state, item.getState());
        for (int i = 0; i < TaskState.values().length; i++) {
            // The state must be a decimal integer string, since it is parsed on each comparison.
            if (TaskState.values()[i].getAuth() == Integer.parseInt(item.getState())) {
                helper.setText(R.id.state, TaskState.values()[i].getName());
                // The color goes by state: Reject is blue, UnderWay green, PendingAudit amber,
                // Audited dark grey, Rejected red, and All and Revoked share a light grey.
                if (Integer.parseInt(item.getState()) == TaskState.Reject.getAuth()) {
                    helper.setTextColor(R.id.state, Color.parseColor("#5C9CF4"));
                } else if (Integer.parseInt(item.getState()) == TaskState.UnderWay.getAuth()){
                    helper.setTextColor(R.id.state, Color.parseColor("#9BCB53"));

                } else if (Integer.parseInt(item.getState()) == TaskState.PendingAudit.getAuth()){
                    helper.setTextColor(R.id.state, Color.parseColor("#FFA000"));

                } else if (Integer.parseInt(item.getState()) == TaskState.Audited.getAuth()) {
                    helper.setTextColor(R.id.state, Color.parseColor("#888888"));

                } else if (Integer.parseInt(item.getState()) == TaskState.Rejected.getAuth()) {
                    helper.setTextColor(R.id.state, Color.parseColor("#FF6664"));

                } else if (Integer.parseInt(item.getState()) == TaskState.All.getAuth()) {
                    helper.setTextColor(R.id.state, Color.parseColor("#AAAAAA"));

                }else if (Integer.parseInt(item.getState()) == TaskState.Revoked.getAuth()) {
                    helper.setTextColor(R.id.state, Color.parseColor("#AAAAAA"));

                }
                break;
            }
        }
    }
}
