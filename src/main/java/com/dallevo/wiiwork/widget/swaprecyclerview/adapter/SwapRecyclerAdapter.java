package com.dallevo.wiiwork.widget.swaprecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.Post;
import com.dallevo.wiiwork.widget.swaprecyclerview.SwipeMenuLayoutFactory;
import com.dallevo.wiiwork.widget.swaprecyclerview.SwipeMenuProvider;
import com.dallevo.wiiwork.widget.swaprecyclerview.holder.SwipeItemHolder;
import com.dallevo.wiiwork.widget.swaprecyclerview.view.SwipeMenuLayout;

import java.util.List;

/**
 * Shows a list by name (a Post's name, else the item's text) in item_post rows, each with the
 * swipe menu that the context (a SwipeMenuProvider) builds. The list is the caller's own.
 */
public class SwapRecyclerAdapter<T> extends RecyclerView.Adapter<SwipeItemHolder> {

    public interface ItemClickListener<T> {
        void onItemClick(View view, RecyclerView.ViewHolder viewHolder, T data, int position);

        /** Return true to consume the long press. */
        boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, T data, int position);
    }

    private final List<T> data;
    private final Context context;
    private ItemClickListener<T> itemClickListener;

    public SwapRecyclerAdapter(List<T> data, Context context) {
        this.data = data;
        this.context = context;
    }

    public void setOnItemClickListener(ItemClickListener<T> listener) {
        this.itemClickListener = listener;
    }

    /**
     * Animates away the row at position. The caller removes the item from its list first (the
     * adapter shows the caller's list).
     */
    public void removeItem(int position) {
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getItemCount() - position);
    }

    @Override
    public SwipeItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SwipeMenuProvider provider = context instanceof SwipeMenuProvider ? (SwipeMenuProvider) context : null;
        SwipeMenuLayout itemView = SwipeMenuLayoutFactory.create(parent, R.layout.item_post,
                provider != null ? provider.getSwipeMenuView() : null,
                new BounceInterpolator(), new LinearInterpolator());
        final SwipeItemHolder holder = new SwipeItemHolder(itemView);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(v, holder, data.get(position), position);
                }
            }
        };
        View.OnLongClickListener longClick = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition();
                if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                    return itemClickListener.onItemLongClick(v, holder, data.get(position), position);
                }
                return false;
            }
        };
        itemView.getContentView().setOnClickListener(click);
        itemView.getContentView().setOnLongClickListener(longClick);
        if (holder.nameView != null) {
            holder.nameView.setOnClickListener(click);
            holder.nameView.setOnLongClickListener(longClick);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(SwipeItemHolder holder, int position) {
        T item = data.get(position);
        if (holder.nameView != null) {
            holder.nameView.setText(item instanceof Post ? ((Post) item).getName() : String.valueOf(item));
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
