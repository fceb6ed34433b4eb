/*
 * Lists attendance records through DefaultAdapter. The layout ID returned by getLayoutId is
 * inflated for each row, and getHolder wraps that view in an AttendanceRecordItemHolder, which
 * fills it from one record.
 */
package com.dallevo.wiiwork.ui.adapter.list;

import android.view.View;

import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.AttendanceRecord;
import com.dallevo.wiiwork.ui.holder.AttendanceRecordItemHolder;

import java.util.List;

/**
 * 考勤记录列表适配器
 */
public class AttendanceRecordAdapter extends DefaultAdapter<AttendanceRecord> {

    public AttendanceRecordAdapter(List<AttendanceRecord> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<AttendanceRecord> getHolder(View v) {
        return new AttendanceRecordItemHolder(v);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_neiqin;
    }
}
