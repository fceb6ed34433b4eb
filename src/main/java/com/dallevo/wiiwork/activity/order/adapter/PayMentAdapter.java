/*
 * Edits a contract's payment installments, one row per Payment, each with a date, an amount or
 * percentage, and remarks. getView builds a fresh row on every call and writes edits straight back
 * into the shared list. It reports changes through the handler: message 2 after a deletion, 3
 * after an amount or remark edit. The public fields checked, Total_contract_price and state are
 * read directly by getView, so they must be set before rows are drawn. The date picker is shown
 * through the PaymentAgreement activity and redraws all rows after a date is chosen.
 */
package com.dallevo.wiiwork.activity.order.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.order.PaymentAgreement;
import com.dallevo.wiiwork.bean.Payment;
import com.dallevo.wiiwork.utils.CommonUtils;
import com.dallevo.wiiwork.widget.AliTextview;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Description: 付款比例适配器类
 */
public class PayMentAdapter extends ArrayAdapter<Payment> {
    // 总合同金额
    public Double Total_contract_price;
    // 是否添加方式
    public String state;
    /**
     * When true, the money field holds a percentage of Total_contract_price. When false, it holds
     * an amount.
     */
    public Boolean checked = false;
    private LayoutInflater inflater;
    private Context context;
    private List<Payment> list = null;
    private PaymentAgreement mActivity = null;
    /**
     * Only the two activity names checked in getView change whether the money field is enabled.
     * Any other value leaves the layout's default.
     */
    private String action = "";
    /**
     * Receives message 2 after a deletion and 3 after each amount or remark edit.
     */
    private Handler myhander = null;


    public PayMentAdapter(Context mContext, int res, List<Payment> list,
                          Handler myhander, String action, PaymentAgreement mActivity) {
        super(mContext, res, list);
        this.inflater = LayoutInflater.from(mContext);
        this.context = mContext;
        this.list = list;
        this.action = action;
        this.mActivity = mActivity;
        this.myhander = myhander;
    }

    /**
     * All rows share one layout, so there is one view type, always 0.
     */
    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // The passed-in view is never reused, so each call inflates a new row. Text watchers added
        // below never pile up on an old row.
        final ViewHolder holder = new ViewHolder();
        View view1 = inflater.inflate(R.layout.item_payment, parent, false);
        holder.money = (EditText) view1.findViewById(R.id.money);
        holder.remarks = (EditText) view1.findViewById(R.id.remarks);
        holder.tv1 = (TextView) view1.findViewById(R.id.tv1);
        holder.time = (TextView) view1.findViewById(R.id.time);
        holder.delete = (TextView) view1.findViewById(R.id.delete);
        holder.shownumber = (TextView) view1.findViewById(R.id.shownumber);
        holder.sign = (TextView) view1.findViewById(R.id.sign);

        holder.image = (AliTextview) view1.findViewById(R.id.image);
        view1.setTag(holder);
        if (action.equals("OrderDetailActivity")) {
            holder.money.setEnabled(false);
        } else if (action.equals("PlaceOrderNextActivity")) {
            holder.money.setEnabled(true);
        }
        holder.delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 删除该项
                list.remove(position);
                myhander.sendEmptyMessage(2);
            }
        });
        // Numbering starts at 2, so the item at position 0 is labelled as payment 2.
        holder.tv1.setText((position + 2) + "次付款:");

        // 时间戳
        String time2 = list.get(position).getTime() + "000";
        try {
            holder.time.setText(CommonUtils.long2date(Long.parseLong(time2), "yyyy年MM月dd日"));
        } catch (NumberFormatException e) {
            holder.time.setText(time2);
        }
        // A null or empty price leaves the money field empty.
        if (list.get(position).getPrice() != null && !list.get(position).getPrice().equals("")) {
            holder.money.setText(list.get(position).getPrice() + "");
        } else {
            holder.money.setText("");
        }
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开时间选择器
                SelectTime(holder, position);
            }
        });
        holder.time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开时间选择器
                SelectTime(holder, position);
            }
        });
        // An empty price counts as 0 in the preview below.
        String number = "";
        if (list.get(position).getPrice() == null || list.get(position).getPrice().equals(""))
            number = "0";
        else
            number = list.get(position).getPrice();
        if (checked == true) {
            // Percent mode: price "30" with a total of 1000 gives (30*1000)/100 = 300.0. The cast
            // drops any fraction, so it shows "￥300".
            long num = Long.parseLong(number);
            holder.shownumber.setText("￥" + (int) ((num * Total_contract_price) / 100));
            holder.sign.setText("%");
            holder.money.setHint("请输入付款百分比");
        } else {
            // Amount mode: price "250" with a total of 1000 gives 0.25. It is rounded to two
            // decimals before scaling and shows "25.0%".
            double num = Double.parseDouble(number);
            DecimalFormat df = new DecimalFormat("######0.00");
            holder.shownumber.setText(Double.parseDouble(df.format(num / Total_contract_price)) * 100 + "%");
            holder.sign.setText("￥");
            holder.money.setHint("付款金额");
        }
        // 付款比例输入框
        holder.money.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                String number = "";
                if (s.toString().equals(""))
                    number = "0";
                else
                    number = s.toString();
                if (checked == true) {
                    if (Long.parseLong(number) > 100) {
                        Toast.makeText(context, "当前支付金额不能大于合同总额", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    long num = Long.parseLong(number);
                    holder.shownumber.setText("￥" + (int) ((num * Total_contract_price) / 100));
                    // The field's raw text is stored as the price, the same text the preview was
                    // just computed from.
                    list.get(position).setPrice(holder.money.getText().toString());
                } else {
                    if (Long.parseLong(number) > Total_contract_price) {
                        Toast.makeText(context, "当前支付金额不能大于合同总额", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    double num = Double.parseDouble(number);
                    DecimalFormat df = new DecimalFormat("######0.00");
                    holder.shownumber.setText(Double.parseDouble(df.format(num / Total_contract_price)) * 100 + "%");
                    list.get(position).setPrice(holder.money.getText().toString());
                }
                myhander.sendEmptyMessage(3);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 备注信息输入框
        holder.remarks.setText(list.get(position).getRemarks());
        // Each remarks change is copied into the item and announced with message 3.
        holder.remarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // 实时获取备注信息
                list.get(position).setRemarks(holder.remarks.getText().toString());
                myhander.sendEmptyMessage(3);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // A state of "true" makes date and remarks editable and shows delete. Any other value
        // makes the row read-only.
        if (state.equals("true")) {
            holder.image.setEnabled(true);
            holder.time.setEnabled(true);
            holder.remarks.setEnabled(true);
            holder.delete.setVisibility(View.VISIBLE);
        } else {
            holder.image.setEnabled(false);
            holder.time.setEnabled(false);
            holder.remarks.setEnabled(false);
            // Only an item without remarks shows this placeholder. The remarks watcher is already
            // attached, so it is also written into the item's remarks and message 3 is sent.
            if (list.get(position).getRemarks() == null || list.get(position).getRemarks().equals("")) {
                holder.remarks.setText("无备注信息");
            }
            holder.delete.setVisibility(View.GONE);
        }

        return view1;
    }

    /**
     * Opens a year-month-day picker for this row. A chosen date is stored in seconds, e.g.
     * 1500000000123 ms becomes "1500000000". Any typed money text is saved as the price, because
     * notifyDataSetChanged rebuilds every row and refills money from the stored price.
     */
    private void SelectTime(final ViewHolder holder, final int position) {
        final TimePickerDialog mDialogYearMonthDay =
                new TimePickerDialog.Builder()
                        .setTitleStringId("请选择合同签订日期")
                        .setThemeColor(ContextCompat.getColor(context, R.color.green))
                        .setWheelItemTextNormalColor(ContextCompat.getColor(context, R.color.text_zi))
                        .setWheelItemTextSelectorColor(ContextCompat.getColor(context, R.color.green))
                        .setWheelItemTextSize(16)
                        .setType(Type.YEAR_MONTH_DAY)
                        .setCallBack(new OnDateSetListener() {
                            // 滑动选定时间回调事件
                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                long ti = millseconds / 1000;
                                list.get(position).setTime(String.valueOf(ti));
                                if (holder.money.getText().toString().length() > 0) {
                                    list.get(position).setPrice(holder.money.getText().toString());
                                }
                                PayMentAdapter.this.notifyDataSetChanged();
                            }
                        })
                        .build();

        // The dialog needs the PaymentAgreement activity given to the constructor, since it is
        // shown through that activity's support fragment manager.
        mDialogYearMonthDay.show(mActivity.getSupportFragmentManager(), "year_month_day");
    }


    /**
     * ViewHolder View缓冲器
     */
    public static class ViewHolder {
        public TextView tv1;
        // 时间
        public TextView time;
        // 删除
        public TextView delete;
        // 金额
        public EditText money;
        // 备注
        public EditText remarks;
        // 时间选择image
        public AliTextview image;
        /**
         * shownumber holds the derived figure: an amount in percent mode and a percentage in
         * amount mode. sign holds the unit shown beside the money field.
         */
        public TextView shownumber;
        public TextView sign;
    }
}
