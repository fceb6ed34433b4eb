package com.dallevo.wiiwork.ui.activity.pk.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.PKbean;
import com.dallevo.wiiwork.ui.activity.pk.PkDetailActivity;

import java.util.ArrayList;

/**
 * 与我相关的PK列表适配器
 */
public class PkToMeAdapter extends RecyclerView.Adapter<PkToMeAdapter.PkToMeHolder> {



    public static class PkToMeHolder extends RecyclerView.ViewHolder {
        //itemView 的view
        public TextView textView;
        public LinearLayout linearLayout;

        public PkToMeHolder(View itemView) {
            super(itemView);
            textView =(TextView)itemView.findViewById(R.id.textview);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.linear_layout);
        }
    }


    //数据项
    public ArrayList<PKbean> items = null;

    //context
    private Context context;

    private String pageType;

    //构造函数
    public PkToMeAdapter(ArrayList<PKbean> pKbeans, Context context, String type) {
        this.items = pKbeans;
        this.context = context;
        this.pageType = type;
    }

    //创建viewHolder*
    public PkToMeHolder createHolder(ViewGroup parent, int viewType) {
        //利用layoutInflater装载xml
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pk_to_me, parent, false);
        return new PkToMeHolder(itemView);
    }

    private String assistantName = "pk助手";

    public void bindItem(final PkToMeHolder holder, final int position) {


        if(pageType.equals("Page1")){
            holder.textView.setText("["+items.get(position).getLaunch_info().getName()+"]向你发起["+ items.get(position).getType_name()+"]的PK");
        }else if(pageType.equals("Page2")){
            holder.textView.setText("我拒绝了["+items.get(position).getLaunch_info().getName()+"]["+ items.get(position).getType_name()+"]的PK");
        }else {
            holder.textView.setText("["+items.get(position).getReceive_info().getName()+"]拒绝了我["+ items.get(position).getType_name()+"]的PK");
        }

        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDetail(position);
            }
        });

    }

    private void openDetail(int position) {
        //打开pk详情
        Intent intent = new Intent(context, PkDetailActivity.class);
        //要传的参数
        Bundle args = new Bundle();
        args.putSerializable("pk", items.get(position));
        intent.setAction("PkToMe");
        intent.putExtra("mParam1",pageType);
        intent.putExtras(args);
        context.startActivity(intent);
    }




    @Override
    public void onBindViewHolder(PkToMeHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public PkToMeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    //获取数据项的个数
    @Override
    public int getItemCount() {
        return items.size();
    }

}
