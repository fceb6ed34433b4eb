/*
 * Casts each item to TaskAnnex and passes it to renderAnnex, which sets nothing, so each row shows
 * the item_task_annex layout unchanged.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.TaskAnnex;

public class TaskAnnexAdapter extends BaseQuickAdapter {

    public TaskAnnexAdapter() {
        super(R.layout.item_task_annex);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        renderAnnex(helper, (TaskAnnex) item);
    }

    /**
     * Protected, so a subclass can override it to fill the row from the bean.
     */
    protected void renderAnnex(BaseViewHolder helper, TaskAnnex bean) {

    }
}
