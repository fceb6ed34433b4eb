/*
 * Adapter whose rows are wrapped in a swipe-menu layout. onCreateViewHolder treats the hosting
 * context as a SwipeMenuProvider, asks it for a menu view and builds the row with
 * SwipeMenuLayoutFactory. Click and long-click listeners are attached once per holder and pass the
 * item at the holder's current position to ItemClickCallback. The nested ProfessionalSwipeAdapter
 * reuses this wiring with a different row layout and holder, and remove deletes an item from the
 * shared list before notifying the view.
 */
package com.dallevo.wiiwork.ui.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;
import android.widget.Toast;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.Post;
import com.dallevo.wiiwork.mvp.modle.entity.ProfessionalTitle;
import com.dallevo.wiiwork.widget.swaprecyclerview.SwipeMenuLayoutFactory;
import com.dallevo.wiiwork.widget.swaprecyclerview.SwipeMenuProvider;
import com.dallevo.wiiwork.widget.swaprecyclerview.holder.SwipeItemHolder;
import com.dallevo.wiiwork.widget.swaprecyclerview.view.SwipeMenuLayout;

import java.util.List;

public class SwipeMenuAdapter<T> extends RecyclerView.Adapter {

    /**
     * Shared with the caller by reference; remove changes it in place.
     */
    protected List<T> mData;
    /**
     * Set from the parent in onCreateViewHolder, so it stays null until the first row is created.
     * The toast in onBindViewHolder depends on it.
     */
    protected Context mContext;

    /**
     * 来提供item的配置菜单信息
     */
    protected SwipeMenuProvider swipeMenuBuilder;

    public SwipeMenuAdapter(List<T> data) {
        this.mData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        mContext = parent.getContext();
        // The cast throws ClassCastException if the hosting context does not implement
        // SwipeMenuProvider.
        swipeMenuBuilder = (SwipeMenuProvider) mContext;
        // A new menu view is requested from the provider for each row and wrapped around the post
        // row layout.
        SwipeMenuLayout itemView = SwipeMenuLayoutFactory.create(
                parent, R.layout.item_post, swipeMenuBuilder.getSwipeMenuView(),
                new BounceInterpolator(), new LinearInterpolator());
        SwipeItemHolder itemHolder = new SwipeItemHolder(itemView);
        setListener(parent, itemHolder, viewType);
        return itemHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 final int position) {

        SwipeItemHolder itemHolder = (SwipeItemHolder) holder;
        // Each item is read as a Post, so this class needs mData to hold Post objects.
        Post post = (Post) mData.get(position);
        itemHolder.nameView.setText(post.getName());
        // The listener captures the position passed to this bind, and a tap on the name toasts the
        // item found at that position.
        itemHolder.nameView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Toast.makeText(mContext,
                        "textView-onClick->>>" + mData.get(position).toString(),
                        Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void remove(int position) {
        // The item is removed from the list before notifyItemRemoved, so the RecyclerView sees the
        // new count when it animates the removal.
        mData.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * 为ItemView设置监听器
     */
    public void setListener(final ViewGroup parent, final RecyclerView.ViewHolder holder, int viewType) {
        // Runs once per holder, at creation. Each click reads getAdapterPosition at the moment of
        // the click, so the callback gets the item the row shows at that time rather than the one
        // it showed when first bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, clicks are ignored and long clicks return false, which
                // leaves the event unconsumed.
                if (mOnItemClickListener != null) {
                    final int position = holder.getAdapterPosition();
                    mOnItemClickListener.onItemClick(v, holder, mData.get(position), position);
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickListener != null) {
                    final int position = holder.getAdapterPosition();
                    // The callback's boolean becomes the long-click result: true consumes the
                    // event, false lets it pass on.
                    return mOnItemClickListener.onItemLongClick(v, holder, mData.get(position), position);
                }
                return false;
            }
        });
    }

    public ItemClickCallback<T> mOnItemClickListener;

    /**
     * 设置item的点击回调接口
     */
    public void setOnItemClickListener(ItemClickCallback mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * 回调接口
     *
     * @param <T> item数据类型
     */
    public interface ItemClickCallback<T> {

        /**
         * Receives the tapped view, its holder, the matching item from mData and its adapter
         * position.
         */
        public void onItemClick(View view, RecyclerView.ViewHolder holder, final T data, int position);

        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, final T data, int position);
    }


    /**
     * Uses the same swipe wrapping and click wiring as the outer class, but with the
     * professional-title row layout and TitleHolder. mData must hold ProfessionalTitle items.
     */
    public static class ProfessionalSwipeAdapter extends SwipeMenuAdapter {

        public ProfessionalSwipeAdapter(List data) {
            super(data);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                          int viewType) {
            mContext = parent.getContext();
            swipeMenuBuilder = (SwipeMenuProvider) mContext;
            SwipeMenuLayout itemView = SwipeMenuLayoutFactory.create(
                    parent, R.layout.item_professional, swipeMenuBuilder.getSwipeMenuView(),
                    new BounceInterpolator(), new LinearInterpolator());
            TitleHolder itemHolder = new TitleHolder(itemView);
            setListener(parent, itemHolder, viewType);
            return itemHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                     int position) {
            TitleHolder itemHolder = (TitleHolder) holder;
            ProfessionalTitle post = (ProfessionalTitle) mData.get(position);
            itemHolder.nameView.setText(post.getName());
        }


        /**
         * Holder that keeps the name view found by R.id.productName in the professional row
         * layout.
         */
        public static class TitleHolder extends RecyclerView.ViewHolder {

            TextView nameView;

            TitleHolder(View itemView) {
                super(itemView);
                nameView = (TextView) itemView.findViewById(R.id.productName);
            }
        }
    }
}
