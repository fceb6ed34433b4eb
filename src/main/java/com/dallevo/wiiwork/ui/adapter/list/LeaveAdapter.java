/*
 * Lists leave records through DefaultAdapter, inflating item_leave for each row and wrapping it in
 * a LeaveItemHolder. The type string given at construction is passed unchanged to every holder, so
 * all rows share it.
 */
package com.dallevo.wiiwork.ui.adapter.list;

import android.view.View;

import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.ResponLeaveRecord;
import com.dallevo.wiiwork.ui.holder.LeaveItemHolder;

import java.util.List;

/**
 * 请假
 */

public class LeaveAdapter extends DefaultAdapter<ResponLeaveRecord.ListBean> {
    /**
     * Set in the constructor, before getHolder can read it.
     */
    private String leaveType;
    public LeaveAdapter(List<ResponLeaveRecord.ListBean> infos,String type) {
        super(infos);
        leaveType = type;
    }

    @Override
    public BaseHolder<ResponLeaveRecord.ListBean> getHolder(View v) {
        return new LeaveItemHolder(v,leaveType);
    }
    @Override
    public int getLayoutId() {
        return R.layout.item_leave;
    }
}
