/*
 * Binds Customer items into selectable list rows: name, address, creation time, last follow-up
 * time, a clue marker and a radio-style check image. Visibility of the check image is fixed per
 * adapter by the showCheck constructor argument. Its selected or default icon comes from each
 * customer's mChecked state on every bind.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.Customer;

/**
 * 单选客户适配器
 */
public class CustomerSelectAdapter extends BaseQuickAdapter<Customer, BaseViewHolder> {

    public String title;
    public String coordinate;// 当前位置，按附近筛选时由页面设置
    boolean showCheck = false;// 是否显示复选框

    public CustomerSelectAdapter() {
        super(R.layout.item_custom_list_select);
    }

    /**
     * Use this constructor to make the check image visible in all rows; the no-argument
     * constructor keeps it hidden.
     */
    public CustomerSelectAdapter(boolean showCheck) {
        super(R.layout.item_custom_list_select);
        this.showCheck = showCheck;
    }

    @Override
    protected void convert(BaseViewHolder helper, Customer item) {
        bindCustomer(helper, item);

    }

    protected void bindCustomer(BaseViewHolder helper, Customer customer) {
        helper.setText(R.id.name, customer.getCustomer());
         // The clue marker shows for any clue id other than the string "0". getClue_id must be
         // non-null because equals is called on it.
         if(!customer.getClue_id().equals("0")){
             helper.getView(R.id.clue).setVisibility(View.VISIBLE);
         }else{
             helper.getView(R.id.clue).setVisibility(View.GONE);
         }
        helper.setText(R.id.address, customer.getAddr());

        helper.setText(R.id.ctime, "创建时间：" + customer.getCtime());
        // A null or empty follow time produces the 暂无跟进 placeholder instead of a blank value.
        if(customer.getLast_follow_time() != null && !customer.getLast_follow_time().equals("")){
            helper.setText(R.id.last_follow_time, "最后跟进：" + customer.getLast_follow_time());
        }else{
            helper.setText(R.id.last_follow_time, "最后跟进：暂无跟进");
        }

        if(showCheck){
            helper.setVisible(R.id.check, true);
        }else{
            helper.setVisible(R.id.check, false);
        }

        // The radio icon is set whether or not the check view is visible, so rows always reflect
        // the item's current mChecked state.
        if(customer.ismChecked()){
            helper.setImageResource(R.id.check, R.drawable.icon_radio_pressed);
        }else{
            helper.setImageResource(R.id.check, R.drawable.icon_radio_default);
        }
    }
}
