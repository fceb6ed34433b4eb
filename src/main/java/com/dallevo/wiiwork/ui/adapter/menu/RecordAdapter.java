/*
 * Binds UserRecord entries into swipe-menu rows showing a commendation or penalty title built from
 * the target's name, the record time, and an avatar on a randomly chosen oval background. Rows
 * wrap the record item layout in a swipe layout whose menu comes from the hosting context.
 */
package com.dallevo.wiiwork.ui.adapter.menu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.UserRecord;
import com.dallevo.wiiwork.ui.adapter.base.SwipeMenuAdapter;
import com.dallevo.wiiwork.widget.swaprecyclerview.SwipeMenuLayoutFactory;
import com.dallevo.wiiwork.widget.swaprecyclerview.SwipeMenuProvider;
import com.dallevo.wiiwork.widget.swaprecyclerview.view.SwipeMenuLayout;
import com.dallevo.wiiwork.widget.swaprecyclerview.view.SwipeMenuView;

import java.util.List;
import java.util.Random;

public class RecordAdapter extends SwipeMenuAdapter {
    private int [] backgroundResIds;
    public RecordAdapter(List dataSet) {
        super(dataSet);
        // The four ovals are listed twice, giving eight entries; a uniform pick over them still
        // gives each color a one-in-four chance.
        backgroundResIds = new int []{ R.drawable.oval_green_31b26b,R.drawable.oval_lan,R.drawable.oval_qin,R.drawable.oval_cheng,R.drawable.oval_green_31b26b,R.drawable.oval_lan,R.drawable.oval_qin,R.drawable.oval_cheng };
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        // The hosting context must implement SwipeMenuProvider, or this cast fails.
        swipeMenuBuilder = (SwipeMenuProvider) mContext;
        SwipeMenuView swipeMenuView = swipeMenuBuilder.getSwipeMenuView();
        SwipeMenuLayout swipeMenuLayout =  SwipeMenuLayoutFactory.create(parent, R.layout.item_record, swipeMenuView, new BounceInterpolator(), new LinearInterpolator());
        RecordViewHolder viewHolder = new RecordViewHolder(swipeMenuLayout);
        setListener(parent, viewHolder, viewType);
        return viewHolder;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecordViewHolder recordViewHolder = (RecordViewHolder)holder;
        UserRecord userRecord = (UserRecord) mData.get(position);
        // Record type 1 builds a commendation title; every other type, including 0 or unknown
        // values, builds a penalty title.
        if(userRecord.getRecordtype()==1){
            recordViewHolder.nameView.setText("关于"+userRecord.getTarget_name()+"同事的表彰");
        }else {
            recordViewHolder.nameView.setText("关于"+userRecord.getTarget_name()+"同事的处罚");
        }
        recordViewHolder.timeView.setText(userRecord.getRecordtime());
        // A fresh random index from 0 to 7 is drawn on each bind, so the avatar color is not tied
        // to the record and can change when a row is rebound.
        int index = new Random().nextInt(backgroundResIds.length);
        recordViewHolder.avatarView.setBackgroundResource(backgroundResIds[index]);
    }
    static class RecordViewHolder extends RecyclerView.ViewHolder {
        TextView avatarView;
        TextView nameView;
        TextView timeView;
        RecordViewHolder(View view) {
            super(view);
            this.avatarView = (TextView)view.findViewById(R.id.img);
            this.nameView = (TextView)view.findViewById(R.id.name);
            this.timeView = (TextView)view.findViewById(R.id.time);
        }
    }
}
