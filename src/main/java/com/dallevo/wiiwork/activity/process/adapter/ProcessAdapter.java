/*
 * Feeds a RecyclerView with approval requests, showing each Apply's title, time and a coloured
 * status label. onBindViewHolder maps the state string to a label and a colour. When a listener
 * has been registered, it also routes taps and long presses to that listener with the row's
 * current position. The listener is only read during binding, so it must be set before rows are
 * bound, or the rows rebound, for clicks to reach it.
 */
package com.dallevo.wiiwork.activity.process.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.bean.Apply;

import java.util.List;

public class ProcessAdapter extends RecyclerView.Adapter<ProcessAdapter.ViewHolder> {
    private final LayoutInflater inflater;
    private final Resources res;
    private final int itemLayoutRes;
    public List<Apply> applys;
    /**
     * Null until setOnItemClickLitener is called; while it is null, bound rows get no click
     * handlers at all.
     */
    private OnItemClickLitener mOnItemClickLitener;
    final Context context;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public ProcessAdapter(final Context context, int itemLayoutRes,
                          List<Apply> applys) {
        // Each instance keeps the context passed to its own constructor. onCreateViewHolder and
        // the colour lookups both read it.
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.res = context.getResources();
        this.applys = applys;
        this.itemLayoutRes = itemLayoutRes;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView while leaving the attaching to it.
        View view = LayoutInflater.from(context).inflate(itemLayoutRes, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // After the title, the state string picks the label and its colour: pending approval
        // (blue), under approval (orange), approved (green), and rejected and withdrawn (both
        // red). A state matching none of these sets neither text nor colour, and a null state
        // makes equals throw a NullPointerException.
        holder.task.setText(applys.get(position).getTitle());

        //0,1,2,-1,-2
        if (applys.get(position).getState().equals("0")) {
            holder.state.setText("待审批");
            holder.state.setTextColor(ContextCompat.getColor(context, R.color.blue));
        } else if (applys.get(position).getState().equals("1")) {
            holder.state.setText("审批中");
            holder.state.setTextColor(ContextCompat.getColor(context, R.color.orange));
        } else if (applys.get(position).getState().equals("2")) {
            holder.state.setText("通过");
            holder.state.setTextColor(ContextCompat.getColor(context, R.color.green));
        } else if (applys.get(position).getState().equals("-1")) {
            holder.state.setText("未通过");
            holder.state.setTextColor(ContextCompat.getColor(context, R.color.red));
        } else if (applys.get(position).getState().equals("-2")) {
            holder.state.setText("已撤销");
            holder.state.setTextColor(ContextCompat.getColor(context, R.color.red));
        }

        holder.time.setText(applys.get(position).getTime());

        if(mOnItemClickLitener != null){

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than taken from the bind argument,
                    // so it stays correct after items move without a rebind.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView,pos);

                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView,pos);
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing; onBindViewHolder itself still assumes
        // a non-null list.
        return applys == null ? 0 : applys.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView task, state, time;

        ViewHolder(View view) {
            super(view);
            task = (TextView) view.findViewById(R.id.task);
            state = (TextView) view.findViewById(R.id.state);
            time = (TextView) view.findViewById(R.id.time);
        }
    }

}
