/*
 * Lists plans through DefaultAdapter. Each row inflates item_plan_new, and getHolder wraps the
 * view in a PlanItemHolder, which fills it from one Plan.
 */
package com.dallevo.wiiwork.ui.adapter.list;

import android.view.View;

import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.Plan;
import com.dallevo.wiiwork.ui.holder.PlanItemHolder;

import java.util.List;

/**
 * 计划
 */
public class PlanAdapter extends DefaultAdapter<Plan> {

    public PlanAdapter(List<Plan> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<Plan> getHolder(View v) {
        return new PlanItemHolder(v);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_plan_new;
    }
}
