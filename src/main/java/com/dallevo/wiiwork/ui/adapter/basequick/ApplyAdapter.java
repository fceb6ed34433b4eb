/*
 * Binds one approval request per row of the item_process layout. convert hands each row to
 * bindApply, which writes the rule name, a status label coloured by the state code, and the
 * creation time. Subclasses can override bindApply to change how a row is filled.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.Apply;

public class ApplyAdapter extends BaseQuickAdapter<Apply, BaseViewHolder> {
    public ApplyAdapter() {
        super(R.layout.item_process);
    }

    @Override
    protected void convert(BaseViewHolder helper, Apply item) {
        bindApply(helper, item);
    }

    protected void bindApply(BaseViewHolder helper, Apply apply) {
        helper.setText(R.id.task, apply.getRule_name());
        // The state code picks both the label and its colour. "0" shows the request's own process
        // text in the primary colour. "1", "-1", "-2" and "-3" each show a fixed label in green,
        // red, text_zi and red. Any other code leaves the state view as it was. A null state
        // throws NullPointerException here.
        if (apply.getState().equals("0")) {
            helper.setText(R.id.state, apply.getProcess())
                    .setTextColor(R.id.state, ContextCompat.getColor(mContext, R.color.colorPrimary));
        } else if (apply.getState().equals("1")) {
            helper.setText(R.id.state, "已通过")
                    .setTextColor(R.id.state, ContextCompat.getColor(mContext, R.color.green));
        } else if (apply.getState().equals("-1")) {
            helper.setText(R.id.state, "未通过")
                    .setTextColor(R.id.state, ContextCompat.getColor(mContext, R.color.red));
        }else if (apply.getState().equals("-2")) {
            helper.setText(R.id.state, "已撤销")
                    .setTextColor(R.id.state, ContextCompat.getColor(mContext, R.color.text_zi));
        }else if (apply.getState().equals("-3")) {
            helper.setText(R.id.state, "已驳回")
                    .setTextColor(R.id.state, ContextCompat.getColor(mContext, R.color.red));
        }

        // Runs for every state code, so the time is filled even when no state branch matched.
        helper.setText(R.id.time, apply.getCtime());
    }
}
