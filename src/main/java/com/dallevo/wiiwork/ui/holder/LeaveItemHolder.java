/*
 * Shows one leave record as a name, a type and a leave time, plus an action label whose text and
 * color follow the record's state. The mode given at construction decides whether that label
 * shows. The holder registers itself as the label's click listener, so taps reach the holder's own
 * click handling.
 */
package com.dallevo.wiiwork.ui.holder;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jess.arms.base.BaseHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.ResponLeaveRecord;

import rx.Observable;

public class LeaveItemHolder extends BaseHolder {
    @Nullable
    @BindView(R.id.name)
    TextView name;
    @Nullable
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.leaveTime)
    TextView leaveTime;
    @BindView(R.id.caozuo)
    TextView caozuo;

    /**
     * Set once in the constructor and must be non-null. The value "c" hides the action label; any
     * other value shows state text.
     */
    private String mode;

    @Override
    public void setData(Object data) {
        // The list item must be a ResponLeaveRecord.ListBean, or the cast throws.
        bindLeaveRecord((ResponLeaveRecord.ListBean) data);
    }

    public LeaveItemHolder(View itemView, String mode) {
        super(itemView);
        this.mode = mode;
    }


    public void bindLeaveRecord(ResponLeaveRecord.ListBean leaveRecord) {
        Observable.just(leaveRecord.getName()).subscribe(RxTextView.text(name));
        Observable.just("类型:" + leaveRecord.getType()).subscribe(RxTextView.text(type));
        Observable.just("请假时间:" + leaveRecord.getLeave_time()).subscribe(RxTextView.text(leaveTime));
        // The listener is attached even when mode "c" hides the label.
        caozuo.setOnClickListener(this);
        if (mode.equals("c")) {//此模式下不显示按钮
            caozuo.setVisibility(View.GONE);
        } else {
            //根据状态判断是否显示文本和颜色
            if (leaveRecord.getState().equals("1")) {
                // State "1" uses the primary color. "-1", "0" and every other state use the
                // text_zi color, each with its own text. getState must be non-null.
                caozuo.setText("申请销假");
                caozuo.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.colorPrimary));
            } else if (leaveRecord.getState().equals("-1")) {
                caozuo.setText("已销假");
                caozuo.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.text_zi));

            } else if (leaveRecord.getState().equals("0")) {
                caozuo.setText("已驳回");
                caozuo.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.text_zi));

            } else {
                caozuo.setText("已更改");
                caozuo.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.text_zi));

            }

        }


    }
}
