/*
 * Binds a list of Notification records into RecyclerView rows with a title, view, comment and like
 * counts, and a send date. Null counts fall back to fixed zero text, and the send time is treated
 * as epoch seconds. Clicks and long clicks go to an optional listener, which is attached to a row
 * only if it was set before that row was bound.
 */
package com.dallevo.wiiwork.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.bean.Notification;
import com.dallevo.wiiwork.utils.CommonUtils;

import java.util.List;

public class NotifictiontAdapter extends RecyclerView.Adapter<NotifictiontAdapter.ItemViewHolder> {
    private final LayoutInflater inflater;
    private final Resources res;
    private final int itemLayoutRes;
    /**
     * Read directly on every bind; null counts as zero rows.
     */
    public List<Notification> info;
    Context context;

    private OnItemClickLitener mOnItemClickLitener;

    public NotifictiontAdapter(Context context, int ItemLayoutResId, List<Notification> info) {
        this.context=context;
        inflater = LayoutInflater.from(context);
        res = context.getResources();
        this.info=info;
        this.itemLayoutRes = ItemLayoutResId;

    }

    public static interface OnItemClickLitener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public int getItemCount() {
        return null == info ? 0 : info.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against parent without being attached, and RecyclerView adds it
        // itself.
        View view= LayoutInflater.from(context).inflate(itemLayoutRes, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        holder.title.setText(info.get(position).getTitle());
        // Each count gets its own unit character appended. A null count is replaced by zero text,
        // so the word null never appears in the row.
        if (info.get(position).getLook()!=null){
            holder.look.setText(info.get(position).getLook()+"看");
        }else {
            holder.look.setText("0看");
        }
        if (info.get(position).getComment()!=null){
            holder.comment.setText(info.get(position).getComment()+"评");
        }else {
            holder.comment.setText("0评");
        }
        if (info.get(position).getFabulous()!=null){
            holder.fabulous.setText(info.get(position).getFabulous()+"赞");
        }else {
            holder.fabulous.setText("0");
        }
        // The L suffix makes the product a long even if the seconds value is an int, so 1600000000
        // becomes 1600000000000 without overflowing.
        holder.time.setText(CommonUtils.long2date(info.get(position).getSendtime()*1000L,
                "yyyy年MM月dd日"));
        if(mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the holder's position at click time rather than the bound position,
                    // which can go stale.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);

                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
        }
    }

    /**
     * Caches the row views, looked up once when the row is inflated.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView img1;
        TextView title;
        TextView look;
        TextView comment;
        TextView time;
        TextView fabulous;
        RelativeLayout detaile;

        public ItemViewHolder(View view) {
            super(view);
            img1 = (TextView) view.findViewById(R.id.img1);
            title= (TextView) view.findViewById(R.id.title);
            look= (TextView) view.findViewById(R.id.look);
            comment= (TextView) view.findViewById(R.id.comment);
            time= (TextView) view.findViewById(R.id.time);
            fabulous= (TextView) view.findViewById(R.id.fabulous);
            detaile= (RelativeLayout) view.findViewById(R.id.detaile);
        }
    }
}
