/*
 * RecyclerView adapter for Task rows with the same title, responsible person, deadline and state
 * badge as the list adapter, but no random background on the glyph. An optional OnItemClickLitener
 * receives clicks and long clicks. Listeners are attached in onBindViewHolder only when a listener
 * is already set, so it should be set before the rows are bound.
 */
package com.dallevo.wiiwork.activity.task.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.bean.Task;
import com.dallevo.wiiwork.utils.CommonUtils;

import java.util.List;

public class TaskRecycleAdapter extends RecyclerView.Adapter<TaskRecycleAdapter.ViewHolder> {

    Context context;
    public List<Task> info;
    private final int itemLayoutRes;

    protected Typeface iconfont = null;

    public TaskRecycleAdapter(Context context, int itemLayoutRes, List<Task> info) {
        this.context = context;
        this.info = info;
        this.itemLayoutRes = itemLayoutRes;
        iconfont = Typeface.createFromAsset(context.getAssets(), "iconfont/iconfont.ttf");
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView product;
        public TextView state;
        public TextView endtime;
        public TextView img1;
        public TextView shoulder;
        public ViewHolder(View view) {
            super(view);
            product = (TextView) view.findViewById(R.id.product);
            state = (TextView) view.findViewById(R.id.state);
            endtime = (TextView) view.findViewById(R.id.endtime);
            img1 = (TextView) view.findViewById(R.id.img1);
            shoulder = (TextView) view.findViewById(R.id.shoulder);
        }
    }

    /**
     * Null until setOnItemClickLitener is called; rows bound while it is null get no click
     * handling until they are bound again.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the row's layout params without adding
        // the view, since RecyclerView adds it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(itemLayoutRes, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.product.setText(info.get(position).getTitle());
        holder.shoulder.setText("(负责人:"+info.get(position).getShoulder()+")");
        // Seconds become milliseconds by appending "000", e.g. "1500000000" gives 1500000000000;
        // non-digit text makes parseLong throw NumberFormatException.
        holder.endtime.setText("任务期限:"+CommonUtils.long2date(Long.valueOf(Long.parseLong(info.get(position).getEndtime() + "000")), "yyyy-MM-dd"));
        // Only the font and size are set here; the glyph keeps whatever background the layout
        // defines.
        holder.img1.setTypeface(iconfont);
        holder.img1.setTextSize(20);

        // Same state-code mapping as TaskAdapter except that "-1" uses oval_hui; an unknown code
        // leaves the badge from the row's previous binding.
        if (info.get(position).getState().equals("0")) {
            holder.state.setBackgroundResource(R.drawable.oval_lan);
            holder.state.setText("分");
        } else if (info.get(position).getState().equals("1")) {
            holder.state.setBackgroundResource(R.drawable.oval_orange);
            holder.state.setText("待");
        } else if (info.get(position).getState().equals("2")) {
            holder.state.setBackgroundResource(R.drawable.oval_green);
            holder.state.setText("进");
        } else if (info.get(position).getState().equals("3")) {
            holder.state.setBackgroundResource(R.drawable.oval_green_31b26b);
            holder.state.setText("完");
        } else if (info.get(position).getState().equals("-1")) {
            holder.state.setBackgroundResource(R.drawable.oval_hui);
            holder.state.setText("停");
        }

        if (mOnItemClickLitener!=null){
            // Listeners are replaced on every bind, so a recycled holder never keeps a listener
            // from older data.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time rather than taken from the bind argument,
                    // so it follows items that moved after binding.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView,pos);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView,pos);
                    // Returning true consumes the long press, so lifting the finger does not
                    // also deliver onItemClick.
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return info.size();
    }
}
