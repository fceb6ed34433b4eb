/*
 * Binds PaymentNew records into a layout supplied by the caller. It fills the amount, time,
 * person, customer, a state badge and a payment-method name. It writes no header titles, so the
 * chosen layout must supply them.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.PaymentNew;
import com.dallevo.wiiwork.mvp.modle.entity.PaymentState;

public class PaymentNewAdapter extends BaseQuickAdapter<PaymentNew, BaseViewHolder>
{
    /**
     * The layout passed in must contain the price, time, name, custom_name, state and mode views
     * that this adapter writes.
     */
    public PaymentNewAdapter(@LayoutRes int layoutResId)
    {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PaymentNew data)
    {
        renderPaymentNew(helper, data);
    }

    protected void renderPaymentNew(BaseViewHolder holder, PaymentNew model)
    {
        // The amount is prefixed with ￥, so a money value of 250 shows as ￥250.
        holder.setText(R.id.price, "￥" + model.getMoney());
        holder.setText(R.id.time, model.getPay_back_time());
        holder.setText(R.id.name, model.getName());
        holder.setText(R.id.custom_name, model.getCustomer());

        // The first PaymentState whose auth equals the parsed state supplies the badge text. If
        // none matches, the badge keeps its previous text and background. A non-numeric state
        // makes parseInt throw NumberFormatException.
        for (int i = 0; i < PaymentState.values().length; i++) {

            if (PaymentState.values()[i].getAuth() == Integer.parseInt(model.getState())) {
                holder.setText(R.id.state, PaymentState.values()[i].getName());

                // Obsolete, Reject and -1 use the reject background, 0 uses the waiting
                // background, and any other matched state uses the confirmed background.
                if (Integer.parseInt(model.getState()) == PaymentState.Obsolete.getAuth()) {
                    holder.getView(R.id.state).setBackgroundResource(R.drawable.bg_state_reject);
                } else if (Integer.parseInt(model.getState()) == PaymentState.Reject.getAuth()) {
                    holder.getView(R.id.state).setBackgroundResource(R.drawable.bg_state_reject);
                } else if (model.getState().equals("-1")) {
                    holder.getView(R.id.state).setBackgroundResource(R.drawable.bg_state_reject);
                } else if (model.getState().equals("0")) {
                    holder.getView(R.id.state).setBackgroundResource(R.drawable.bg_state_waiting);
                } else {
                    holder.getView(R.id.state).setBackgroundResource(R.drawable.bg_state_confirmed);
                }
                break;
            }
        }

        // Codes 1 to 5 map to the five named payment methods, and any other code becomes 其它. The
        // paytype must not be null.
        if (model.getPaytype().equals("1")) {
            holder.setText(R.id.mode,"现金");
        } else if (model.getPaytype().equals("2")) {
            holder.setText(R.id.mode,"微信支付");
        } else if (model.getPaytype().equals("3")) {
            holder.setText(R.id.mode,"支付宝支付");
        } else if (model.getPaytype().equals("4")) {
            holder.setText(R.id.mode,"转账汇款");
        } else if (model.getPaytype().equals("5")) {
            holder.setText(R.id.mode,"支票");
        } else {
            holder.setText(R.id.mode,"其它");
        }
    }
}
