/*
 * Binds customers into list rows with name, clue marker, address, creation time, last follow time
 * and distance, using placeholder text where address or follow time is empty.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.Customer;

public class CustomerListAdapter extends BaseQuickAdapter<Customer,BaseViewHolder> {
    /**
     * Set by the owner. When it is null or empty, the distance field is hidden on every row, so it
     * must be set before the list is refreshed for distances to show.
     */
    public String currentLocation;

    public CustomerListAdapter() {
        super(R.layout.item_custom_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, Customer item) {
        holder.setText(R.id.name, item.getCustomer());
        // A clue id of "0" hides the marker with GONE. getClue_id must not return null, since
        // equals is called on it.
        if(!item.getClue_id().equals("0")){
            holder.getView(R.id.clue).setVisibility(View.VISIBLE);
        }else{
            holder.getView(R.id.clue).setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(item.getAddr())){
            holder.setText(R.id.address,item.getAddr());
        }else{
            holder.setText(R.id.address,"暂无位置信息");
        }
        holder.setText(R.id.ctime, "创建时间："+item.getCtime());
        if(!TextUtils.isEmpty(item.getLast_follow_time())){
            holder.setText(R.id.last_follow_time, "最后跟进："+item.getLast_follow_time());
        }else{
            holder.setText(R.id.last_follow_time, "最后跟进：暂无跟进");
        }
        // Only the presence of a location is checked here; the text shown is the customer's own
        // distance value.
        if(!TextUtils.isEmpty(currentLocation)){
            holder.setText(R.id.distance,item.getDistance());
            holder.setVisible(R.id.distance,true);
        }else{
            holder.setVisible(R.id.distance,false);
        }
    }
}
