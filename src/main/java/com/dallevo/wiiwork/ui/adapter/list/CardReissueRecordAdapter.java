/*
 * Lists card-reissue records through DefaultAdapter. Each row inflates item_cardreissu_record, and
 * getHolder wraps it in a CardReissueRecordItemHolder, which fills the row from one record of the
 * given list.
 */
package com.dallevo.wiiwork.ui.adapter.list;

import android.view.View;

import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.CardReissueRecord;
import com.dallevo.wiiwork.ui.holder.CardReissueRecordItemHolder;

import java.util.List;

/**
 * 补卡记录列表适配器
 */
public class CardReissueRecordAdapter extends DefaultAdapter<CardReissueRecord> {

    public CardReissueRecordAdapter(List<CardReissueRecord> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<CardReissueRecord> getHolder(View v) {
        return new CardReissueRecordItemHolder(v);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_cardreissu_record;
    }
}
