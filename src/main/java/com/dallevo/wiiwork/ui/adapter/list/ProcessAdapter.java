/*
 * Lists applications through DefaultAdapter. Each row inflates item_process, and getHolder wraps
 * the view in a ProcessMineItemHolder, which fills it from one Apply record.
 */
package com.dallevo.wiiwork.ui.adapter.list;

import android.view.View;

import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.Apply;
import com.dallevo.wiiwork.ui.holder.ProcessMineItemHolder;

import java.util.List;

/**
 * 流程
 */
public class ProcessAdapter extends DefaultAdapter<Apply> {

    public ProcessAdapter(List<Apply> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<Apply> getHolder(View v) {
        return new ProcessMineItemHolder(v);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_process;
    }
}
