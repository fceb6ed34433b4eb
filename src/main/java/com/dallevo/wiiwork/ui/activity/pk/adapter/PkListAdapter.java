package com.dallevo.wiiwork.ui.activity.pk.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.PKbean;
import com.dallevo.wiiwork.ui.activity.pk.PkDetailActivity;
import com.dallevo.wiiwork.ui.activity.pk.RewardList;
import com.dallevo.wiiwork.util.CircleTransform;

import java.util.ArrayList;

/**
 * PK列表适配器
 */
public class PkListAdapter extends RecyclerView.Adapter<PkListAdapter.PkListHolder> {

    public static class PkListHolder extends RecyclerView.ViewHolder {
        //itemView 的view
        public TextView supportCount;
        public TextView pkSupportCount;
        public TextView timeLeft;

        public TextView title;
        public TextView launchName;
        public TextView launchPoints;
        public TextView receivePoints;
        public TextView receiveName;
        public TextView launchReward;
        public TextView goReward;
        public TextView receiveReward;

        public ImageView launchFace;
        public ImageView receiveFace;

        public LinearLayout itemLayout;
        public LinearLayout supportLayout;
        public LinearLayout pkSupportLayout;

        public PkListHolder(View itemView) {
            super(itemView);
            supportCount = (TextView) itemView.findViewById(R.id.dianzhan);
            pkSupportCount=(TextView)itemView.findViewById(R.id.pk_dianzhan);
            timeLeft = (TextView) itemView.findViewById(R.id.time);

            title = (TextView) itemView.findViewById(R.id.text);

            launchName = (TextView) itemView.findViewById(R.id.name);
            launchPoints = (TextView) itemView.findViewById(R.id.point);
            receivePoints = (TextView) itemView.findViewById(R.id.pk_point);
            receiveName = (TextView) itemView.findViewById(R.id.pk_name);

            launchReward = (TextView) itemView.findViewById(R.id.launch_reward);
            goReward = (TextView) itemView.findViewById(R.id.go_reward);
            receiveReward = (TextView) itemView.findViewById(R.id.receive_reward);

            launchFace = (ImageView) itemView.findViewById(R.id.face);
            receiveFace = (ImageView) itemView.findViewById(R.id.pk_face);

            itemLayout = (LinearLayout) itemView.findViewById(R.id.pk_item);
            supportLayout = (LinearLayout) itemView.findViewById(R.id.dianzhan_line_layout);
            pkSupportLayout = (LinearLayout) itemView.findViewById(R.id.pk_dianzhan_line_layout);
        }
    }


    //数据项
    public ArrayList<PKbean> items = null;

    //context
    private Context context;

    //构造函数
    public PkListAdapter(ArrayList<PKbean> pKbeans, Context context) {
        this.items = pKbeans;
        this.context = context;
    }

    //创建viewHolder*
    public PkListHolder createHolder(ViewGroup parent, int viewType) {
        //利用layoutInflater装载xml
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pk, parent, false);
        return new PkListHolder(itemView);
    }

    private String assistantName = "pk助手";

    public void bindItem(final PkListHolder holder, final int position) {

        holder.title.setText(items.get(position).getType_name());

        holder.launchName.setText(items.get(position).getLaunch_info().getName());
        if(items.get(position).getLaunchsupport()!=null&&!items.get(position).getLaunchsupport().equals("")){
            holder.supportCount.setText(items.get(position).getLaunchsupport());
        }else {
            holder.supportCount.setText("0");
        }
        holder.supportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSupportClick("a",items.get(position),holder.supportCount);
            }
        });

        holder.launchPoints.setText(items.get(position).getLaunch_total());
        holder.launchReward.setText("￥ " + items.get(position).getLaunch_reward());
        holder.receiveReward.setText("￥ " + items.get(position).getReceive_reward());

        holder.receiveName.setText(items.get(position).getReceive_info().getName());
        if(items.get(position).getReceivesupport()!=null&&!items.get(position).getReceivesupport().equals("")){
            holder.pkSupportCount.setText(items.get(position).getReceivesupport());
        }else {
            holder.pkSupportCount.setText("0");
        }
        holder.pkSupportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSupportClick("b",items.get(position),holder.pkSupportCount);
            }
        });
        holder.receivePoints.setText(items.get(position).getReceive_total());

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPkDetail(position);
            }
        });

        Glide.with(context)
                .load("http://files.example/" + items.get(position).getLaunch_info().getFace())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.color.bg_no_photo)
                .transform(new CircleTransform(context))
                .into(holder.launchFace);

        Glide.with(context)
                .load("http://files.example/" + items.get(position).getReceive_info().getFace())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.color.bg_no_photo)
                .transform(new CircleTransform(context))
                .into(holder.receiveFace);

        if (items.get(position).getResidualTime() != null) {
            if (Long.parseLong(items.get(position).getResidualTime()) / 24 > 1) {
                holder.timeLeft.setText(" <还剩" + Long.parseLong(items.get(position).getResidualTime()) / 24 + "天>");
            } else if (Long.parseLong(items.get(position).getResidualTime()) > 0) {
                holder.timeLeft.setText(" <还剩" + Long.parseLong(items.get(position).getResidualTime()) + "小时>");
            } else {
                holder.timeLeft.setText("<已结束>");
            }

        } else {
            holder.timeLeft.setText("未知");
        }
        holder.goReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRewardList(position);
            }
        });


    }

    private void openRewardList(int position) {
        //打开奖励列表
        Intent intent = new Intent(context, RewardList.class);
        //要传的参数
        Bundle args = new Bundle();
        args.putSerializable("pk", items.get(position));
        intent.putExtras(args);
        intent.putExtra("reward_type_name", "PK记录");
        context.startActivity(intent);
    }

    private void openPkDetail(int position) {
        //打开pk详情
        Intent intent = new Intent(context, PkDetailActivity.class);
        //要传的参数
        Bundle args = new Bundle();
        args.putSerializable("pk", items.get(position));
        intent.setAction("PkAbout");
        intent.putExtras(args);
        context.startActivity(intent);
    }

    private void onSupportClick(String a, PKbean pKbean, TextView supportCount) {
    }


    @Override
    public void onBindViewHolder(PkListHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public PkListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    //获取数据项的个数
    @Override
    public int getItemCount() {
        return items.size();
    }

}
