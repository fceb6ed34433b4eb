package com.dallevo.wiiwork.widget.swaprecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.dallevo.wiiwork.widget.SwipeRecyclerView;

/**
 * SwipeRecyclerView (pull to refresh, load more) whose list is a SwapRecyclerView, so rows can
 * show a swipe menu.
 */
public class MySwipeRecyclerView extends SwipeRecyclerView {

    public MySwipeRecyclerView(Context context) {
        super(context);
    }

    public MySwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RecyclerView createRecyclerView(Context context) {
        return new SwapRecyclerView(context);
    }

    @Override
    public SwapRecyclerView getRecyclerView() {
        return (SwapRecyclerView) super.getRecyclerView();
    }
}
