/*
 * Fills one card reissue row with the applicant name and three values, each shown after a fixed
 * text prefix: apply time, lack card time and clock type. setData casts the list item to
 * CardReissueRecord and passes it to bindCardReissueRecord.
 */
package com.dallevo.wiiwork.ui.holder;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jess.arms.base.BaseHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.CardReissueRecord;

import rx.Observable;

public class CardReissueRecordItemHolder extends BaseHolder {

    @Nullable
    @BindView(R.id.applyTime)
    TextView applyTime;
    @BindView(R.id.lackCardTime)
    TextView lackCardTime;
    @BindView(R.id.clockType)
    TextView clockType;

    @Nullable
    @BindView(R.id.name)
    TextView name;

    /**
     * The list item must be a CardReissueRecord, or the cast throws ClassCastException.
     */
    @Override
    public void setData(Object data) {
        bindCardReissueRecord((CardReissueRecord) data);
    }

    public CardReissueRecordItemHolder(View itemView) {
        super(itemView);
    }

    /**
     * The parameter shares its name with its type, so inside this method the calls go through the
     * instance. The prefixes are joined by string concatenation, so a null value shows as the text
     * "null" after its prefix.
     */
    public void bindCardReissueRecord(CardReissueRecord CardReissueRecord) {
        Observable.just(CardReissueRecord.getName()).subscribe(RxTextView.text(name));
        Observable.just("申请时间:" + CardReissueRecord.getApply_time()).subscribe(RxTextView.text(applyTime));
        Observable.just("补卡日期:" + CardReissueRecord.getLack_card_time()).subscribe(RxTextView.text(lackCardTime));
        Observable.just("补卡班次:" + CardReissueRecord.getClocktype()).subscribe(RxTextView.text(clockType));



    }
}
