/*
 * Binds purchase records into item_buy_record rows: a fixed professional-edition icon and title,
 * then added seats, years, price and order time, each behind its label. An is_apply of "1" shows
 * the already-applied marker instead of the fee button. Any other value shows the fee button,
 * whose taps reach the child-click listener.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.BuyRecord;

public class BuyRecordAdapter extends BaseQuickAdapter<BuyRecord, BaseViewHolder> {

    public BuyRecordAdapter() {
        super(R.layout.item_buy_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyRecord item) {
        bindBuyRecord(helper, item);
    }

    protected void bindBuyRecord(BaseViewHolder helper, BuyRecord item) {
        helper.setImageResource(R.id.img,R.drawable.icon_soft_vip);
        helper.setText(R.id.title,"专业版");
        // Values are concatenated as they come, so a user_num of 5 and a year of 2 read as 新增人数：5人
        // and 购买时长：2年.
        helper.setText(R.id.personnum,"新增人数：" + item.getUser_num() + "人");
        helper.setText(R.id.timelong,"购买时长：" + item.getYear() + "年");
        helper.setText(R.id.momeny,"消费金额：￥" + item.getPrice());
        helper.setText(R.id.time,"购买时间：" + item.getOrder_time());
        if(item.getIs_apply().equals("1")){
            helper.getView(R.id.alreadyfee).setVisibility(View.VISIBLE);
            helper.getView(R.id.fee).setVisibility(View.GONE);
        }else{
            helper.getView(R.id.alreadyfee).setVisibility(View.GONE);
            helper.getView(R.id.fee).setVisibility(View.VISIBLE);
        }
        // The listener is registered on every row, but a view set to GONE cannot be tapped, so
        // only rows without "1" produce fee clicks.
        helper.addOnClickListener(R.id.fee);
    }
}
