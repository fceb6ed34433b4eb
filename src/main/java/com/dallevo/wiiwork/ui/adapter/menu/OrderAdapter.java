/*
 * Binds Order entries into swipe-menu rows. Each row wraps the order item layout in a swipe layout
 * whose menu comes from the hosting context. The row then gets a fixed icon text on a randomly
 * picked oval background, plus a one-character state badge whose text and background follow the
 * order's state code.
 */
package com.dallevo.wiiwork.ui.adapter.menu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.Order;
import com.dallevo.wiiwork.ui.adapter.base.SwipeMenuAdapter;
import com.dallevo.wiiwork.widget.swaprecyclerview.SwipeMenuLayoutFactory;
import com.dallevo.wiiwork.widget.swaprecyclerview.SwipeMenuProvider;
import com.dallevo.wiiwork.widget.swaprecyclerview.view.SwipeMenuLayout;
import com.dallevo.wiiwork.widget.swaprecyclerview.view.SwipeMenuView;

import java.util.List;
import java.util.Random;

/**
 * 订单
 */
public class OrderAdapter extends SwipeMenuAdapter {
    public OrderAdapter(List dataSet) {
        super(dataSet);
    }
    /**
     * Four oval backgrounds for the icon; the same four drawables also serve as the badge
     * backgrounds for states 0 to 3.
     */
    private int [] backgroundResIds = { R.drawable.oval_green_31b26b,R.drawable.oval_lan,R.drawable.oval_qin,R.drawable.oval_cheng };
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        // The hosting context must implement SwipeMenuProvider, or this cast throws
        // ClassCastException.
        swipeMenuBuilder = (SwipeMenuProvider) mContext;
        SwipeMenuView swipeMenuView = swipeMenuBuilder.getSwipeMenuView();
        SwipeMenuLayout swipeMenuLayout = SwipeMenuLayoutFactory.create(parent, R.layout.item_list_app, swipeMenuView, new BounceInterpolator(), new LinearInterpolator());
        OrderViewHolder viewHolder = new OrderViewHolder(swipeMenuLayout);
        setListener(parent, viewHolder, viewType);
        return viewHolder;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderViewHolder orderViewHolder = (OrderViewHolder)holder;
        Order order = (Order) mData.get(position);
        // A new Random picks the background on every bind, giving an index from 0 to 3, so a row's
        // icon color can change when it is scrolled away and rebound.
        int index = new Random().nextInt(backgroundResIds.length);
        orderViewHolder.iconView.setBackgroundResource(backgroundResIds[index]);
        orderViewHolder.iconView.setTextSize(15);
        orderViewHolder.iconView.setText(R.string.dingdan_coin);
        // States 0 to 3 each set both badge text and background; any other state sets neither, so
        // a recycled holder keeps the badge of the order it showed before.
        if(order. getState()==0){
            orderViewHolder.stateView.setText("待");
            orderViewHolder.stateView.setBackgroundResource(R.drawable.oval_green_31b26b);
        }else if(order. getState()==1){
            orderViewHolder.stateView.setText("消");
            orderViewHolder.stateView.setBackgroundResource(R.drawable.oval_lan);
        }else if(order. getState()==2){
            orderViewHolder.stateView.setText("停");
            orderViewHolder.stateView.setBackgroundResource(R.drawable.oval_qin);
        }else if(order. getState()==3){
            orderViewHolder.stateView.setText("完");
            orderViewHolder.stateView.setBackgroundResource(R.drawable.oval_cheng);
        }
    }
    /**
     * A non-static inner class, so each holder keeps a reference to its adapter instance.
     */
    class OrderViewHolder extends RecyclerView.ViewHolder {
        TextView companyView;
        TextView  iconView;
        TextView nameView;
        TextView  stateView;
        public OrderViewHolder(View view) {
            super(view);
            this.iconView = (TextView)view.findViewById(R.id.iv_icon);
            this.nameView = (TextView)view.findViewById(R.id.tv_name);
            this.companyView = (TextView)view.findViewById(R.id.tv_compnay_name);
            this.stateView= (TextView)view.findViewById(R.id.state);
        }
    }
}
