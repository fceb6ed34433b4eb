/*
 * Holds the name TextView of a list row, looked up once when the holder is created so that binding
 * a row doesn't search its view tree again.
 */
package com.dallevo.wiiwork.widget.swaprecyclerview.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dallevo.wiiwork.R;

/**
 * Holder for a swipe-menu row built from item_post: its name text.
 */
public class SwipeItemHolder extends RecyclerView.ViewHolder {

    public TextView nameView;

    public SwipeItemHolder(View itemView) {
        super(itemView);
        // The cast assumes the row layout has a TextView with id productName; findViewById returns
        // null if the id is absent.
        nameView = (TextView) itemView.findViewById(R.id.productName);
    }
}
