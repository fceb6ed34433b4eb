/*
 * Renders a RecyclerView list of reward records, each showing the amount, time, title and the
 * record's user name and avatar. onCreateViewHolder inflates a row and caches its views in
 * ViewHolder, and onBindViewHolder fills them from the public datas list shared with the caller.
 * The amount is wrapped in a BigDecimal and passed through MoneyUtils.accountantMoney before the
 * currency sign is added.
 */
package com.dallevo.wiiwork.activity.pk.adapter;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.bean.PkReward;
import com.dallevo.wiiwork.utils.CommonUtils;
import com.dallevo.wiiwork.utils.MoneyUtils;

import java.math.BigDecimal;
import java.util.ArrayList;

public class PkRewardsAdapter extends RecyclerView.Adapter<PkRewardsAdapter.ViewHolder> {

    private String TAG = "pk助手";

    /**
     * Held by reference, so the caller can add records to this list and notify the adapter without
     * passing a new one.
     */
    public ArrayList<PkReward> datas = null;

    private  Context mContext;

    public PkRewardsAdapter(ArrayList<PkReward> datas, Context mContext) {
        this.datas = datas;
        this.mContext = mContext;
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // create a new view
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.xml_pk_reward_item, viewGroup, false);
        return new ViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        viewHolder.money.setText("￥"+ MoneyUtils.accountantMoney(new BigDecimal(datas.get(position).getRewardmoney())));
        viewHolder.time.setText(datas.get(position).getTime());
        viewHolder.title.setText(datas.get(position).getTitle());
        viewHolder.username.setText(datas.get(position).getUser_info().getName());
        // The avatar URL is IMAGE_SERV_IP followed by the user's stored face path.
        CommonUtils.showImage(viewHolder.face, Constants.IMAGE_SERV_IP+datas.get(position).getUser_info().getFace(),false);

    }


    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // datas must be non-null, because the constructor stores whatever it is given.
        return datas.size();
    }

    // Provide a reference to the views for each data item
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView money;
        public TextView time;
        public TextView title;
        public TextView username;
        public ImageView face;
        /**
         * Looks up the five row views once per holder so binding avoids repeated findViewById
         * calls.
         */
        public ViewHolder(View v) {
            super(v);
            money = (TextView) v.findViewById(R.id.pkreward_item_rewardmoney);
            time = (TextView) v.findViewById(R.id.pkreward_item_time);
            title = (TextView) v.findViewById(R.id.pkreward_item_title);
            username = (TextView) v.findViewById(R.id.pkreward_item_username);
            face = (ImageView)v.findViewById(R.id.face);


        }

    }


}
