/*
 * Binds clue rows for item_clue_other_list with the clue name, creator and creation time, each
 * behind its label. It sets no visibility, check state or click listeners.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.Clue;

public class OtherClueAdapter extends BaseQuickAdapter<Clue, BaseViewHolder> {

    public OtherClueAdapter() {
        super(R.layout.item_clue_other_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Clue item) {
        bindOtherClue(helper, item);
    }

    protected void bindOtherClue(BaseViewHolder helper, Clue item){
        helper.setText(R.id.name, item.getClue());
        helper.setText(R.id.creater, "创建人：" + item.getCreater());
        helper.setText(R.id.createrTime, "创建时间：" + item.getCtime());
    }
}
