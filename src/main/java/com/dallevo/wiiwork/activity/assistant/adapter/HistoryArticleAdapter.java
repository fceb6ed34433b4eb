/*
 * Binds articles to a RecyclerView, one row per article showing its title and publish time, using
 * the item layout the caller passes. Clicks and long clicks go to an optional listener along with
 * the row's current position. The list is a public field, so callers may replace or edit it and
 * must notify the adapter themselves.
 */
package com.dallevo.wiiwork.activity.assistant.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.bean.Article;

import java.util.List;

//历史文章
public class HistoryArticleAdapter extends RecyclerView.Adapter<HistoryArticleAdapter.ItemViewHolder> {

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public List<Article> info;
    private final Context context;
    private final int itemLayoutRes;
    private OnItemClickLitener mOnItemClickLitener;

    public HistoryArticleAdapter(Context context, int itemLayoutRes, List<Article> info) {
        this.context = context;
        this.itemLayoutRes = itemLayoutRes;
        this.info = info;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return info == null ? 0 : info.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(itemLayoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        holder.title.setText(info.get(position).getTitle());
        holder.time.setText(info.get(position).getPublishtime());
        // The listener is read at bind time, so one set after a row is bound takes effect only
        // when that row is rebound.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at click time instead of the captured position, so
                    // a row that has moved since binding reports where it is now.
                    mOnItemClickLitener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mOnItemClickLitener.onItemLongClick(holder.itemView, holder.getLayoutPosition());
                    // Returning false leaves the long press unconsumed, so the click listener may
                    // also fire when the press ends.
                    return false;
                }
            });
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView time;

        public ItemViewHolder(View view) {
            super(view);
            // The item layout must contain views with ids title and time, or binding throws
            // NullPointerException.
            title = (TextView) view.findViewById(R.id.title);
            time = (TextView) view.findViewById(R.id.time);
        }
    }
}
