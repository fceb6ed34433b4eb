/*
 * Renders each PaymentNew as a receipt or refund row in item_payment_common. The caller sets the
 * public flowType before rows bind, and it picks the header wording. Amount, time, person and
 * customer are copied as text. The state code is matched against PaymentState to choose a label
 * and a coloured background. A paytype code is turned into a payment-method name.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.PaymentNew;
import com.dallevo.wiiwork.mvp.modle.entity.PaymentState;

public class PaymentCommonAdapter extends BaseQuickAdapter<PaymentNew, BaseViewHolder>
{
    /**
     * Only the exact value 退款 switches the headers to refund wording; null or any other value
     * keeps the receipt wording. A change affects only rows bound after it.
     */
    public String flowType;

    public PaymentCommonAdapter()
    {
        super(R.layout.item_payment_common);
    }

    @Override
    protected void convert(BaseViewHolder helper, PaymentNew data)
    {
        renderPaymentCommon(helper, data);
    }

    protected void renderPaymentCommon(BaseViewHolder holder, PaymentNew model)
    {
        // The four titles are written on every bind, so a recycled row always matches the current
        // flowType.
        if (flowType != null && flowType.equals("退款")) {
            holder.setText(R.id.price_title, "退款金额");
            holder.setText(R.id.time_title, "退款时间");
            holder.setText(R.id.mode_title, "退款方式");
            holder.setText(R.id.name_title, "负责人");
        } else {
            holder.setText(R.id.price_title, "回款金额");
            holder.setText(R.id.time_title, "回款时间");
            holder.setText(R.id.mode_title, "回款方式");
            holder.setText(R.id.name_title, "归属人");
        }

        holder.setText(R.id.price, "￥" + model.getMoney());
        holder.setText(R.id.time, model.getPay_back_time());
        holder.setText(R.id.name, model.getName());
        holder.setText(R.id.custom_name, model.getCustomer());

        // This is a linear search for the PaymentState whose auth equals the parsed state. If
        // nothing matches, the state text and background keep whatever the layout or a recycled
        // row had. The state must be an integer string, or parseInt throws NumberFormatException.
        for (int i = 0; i < PaymentState.values().length; i++) {

            if (PaymentState.values()[i].getAuth() == Integer.parseInt(model.getState())) {
                holder.setText(R.id.state, PaymentState.values()[i].getName());

                // Obsolete, Reject and -1 get the reject background, 0 gets the waiting
                // background, and any other matched state gets the confirmed background.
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

        // Paytype codes 1 to 5 map to the five named payment methods, and any other code shows 其它.
        // A null paytype throws on equals.
        if (model.getPaytype().equals("1")) {
            holder.setText(R.id.mode, "现金");
        } else if (model.getPaytype().equals("2")) {
            holder.setText(R.id.mode, "微信支付");
        } else if (model.getPaytype().equals("3")) {
            holder.setText(R.id.mode, "支付宝支付");
        } else if (model.getPaytype().equals("4")) {
            holder.setText(R.id.mode, "转账汇款");
        } else if (model.getPaytype().equals("5")) {
            holder.setText(R.id.mode, "支票");
        } else {
            holder.setText(R.id.mode, "其它");
        }
    }
}
