package com.dallevo.wiiwork.ui.activity.pk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.PkReward;
import com.dallevo.wiiwork.util.CircleTransform;
import com.dallevo.wiiwork.util.MoneyFormat;

import java.math.BigDecimal;
import java.util.ArrayList;

public class PkRewardAdapter extends RecyclerView.Adapter<PkRewardAdapter.PkRewardHolder> {



    public static class PkRewardHolder extends RecyclerView.ViewHolder {
        //itemView 的view
        public TextView rewardMoney;
        public TextView time;

        public TextView title;

        public TextView userName;

        public ImageView face;

        public PkRewardHolder(View itemView) {
            super(itemView);
            rewardMoney=(TextView)itemView.findViewById(R.id.pkreward_item_rewardmoney);
            time=(TextView)itemView.findViewById(R.id.pkreward_item_time);
            title=(TextView)itemView.findViewById(R.id.pkreward_item_title);
            userName=(TextView)itemView.findViewById(R.id.pkreward_item_username);
            face=(ImageView)itemView.findViewById(R.id.face);
        }
    }


    //数据项
    public ArrayList<PkReward> rewards = null;

    //context
    private Context context;

    //构造函数
    public PkRewardAdapter(ArrayList<PkReward> rewardList, Context context) {
        this.rewards = rewardList;
        this.context = context;
    }

    //创建viewHolder*
    public PkRewardHolder createHolder(ViewGroup parent, int viewType) {
        //利用layoutInflater装载xml
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.xml_pk_reward_item, parent, false);
        return new PkRewardHolder(itemView);
    }

    private String assistantName = "pk助手";

    public void bindItem(final PkRewardHolder holder, final int position) {




        holder.rewardMoney.setText("￥"+MoneyFormat.format(new BigDecimal(rewards.get(position).getRewardmoney())));
        holder.time.setText(rewards.get(position).getTime());
        holder.title.setText(rewards.get(position).getTitle());
        holder.userName.setText(rewards.get(position).getUser_info().getName());
        Glide.with(context)
                .load("http://files.example/" + rewards.get(position).getUser_info().getFace())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.color.bg_no_photo)
                .transform(new CircleTransform(context))
                .into(holder.face);
    }



    @Override
    public void onBindViewHolder(PkRewardHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public PkRewardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    //获取数据项的个数
    @Override
    public int getItemCount() {
        return rewards.size();
    }

}
