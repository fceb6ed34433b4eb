/*
 * Shows a list of attendance punches, each row a time of day plus a label. A static mode flag on
 * SelectAttendanceRecordActivity picks where the row comes from. In mode "0" the time is the clock
 * time and the label comes from the clock type code. In any other mode the time is another
 * timestamp field and the label is the record's address. Click and long-click callbacks report the
 * row's current layout position to an optional listener, which must be registered before rows are
 * bound.
 */
package com.dallevo.wiiwork.activity.attendance.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.attendance.SelectAttendanceRecordActivity;
import com.dallevo.wiiwork.bean.AttendanceRecord;
import com.dallevo.wiiwork.utils.CommonUtils;

import java.util.List;

/**
 * 打卡记录列表
 */
public class AttendanceRecordAdapter extends RecyclerView.Adapter<AttendanceRecordAdapter.ItemViewHolder> {

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before data arrives.
        return info == null ? 0 : info.size();
    }

    private final Resources res;
    private Context context;
    private final LayoutInflater inflater;
    public List<AttendanceRecord> info;
    private final int itemLayoutRes;

    public AttendanceRecordAdapter(Context ctx, int itemLayoutRes, List<AttendanceRecord> data) {
        context = ctx;
        inflater = LayoutInflater.from(ctx);
        res = ctx.getResources();
        info = data;
        this.itemLayoutRes = itemLayoutRes;
    }

    /**
     * Read at bind time, so rows bound before setOnItemClickLitener is called get no click
     * handlers until they are rebound.
     */
    private OnItemClickLitener mOnItemClickLitener;// 点击

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =  LayoutInflater.from(context).inflate(itemLayoutRes,parent,false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        if(SelectAttendanceRecordActivity.type.equals("0")){
            try {
                // The stored value is in seconds, and appending "000" to its text multiplies it by
                // 1000 to get milliseconds. For example, "1500000000" becomes 1500000000000 before
                // it is formatted as a time of day. A null or non-numeric value gives text such as
                // "null000", which fails to parse and falls to the placeholder below.
                holder.time.setText(CommonUtils.long2date(Long.valueOf(Long.parseLong(info.get(position).getClocktime() + "000")), "HH:mm:ss"));
            }catch (NumberFormatException e){
                holder.time.setText("未知");
            }
            // Codes 1 and 3 share one label, as do 2 and 4. A code outside 1 to 6 leaves the label
            // unchanged, which on a recycled holder is the previous row's text.
            if(info.get(position).getClocktype().equals("1")){
                holder.type.setText("签到");
            }else if(info.get(position).getClocktype().equals("2")){
                holder.type.setText("签退");
            }else if(info.get(position).getClocktype().equals("3")){
                holder.type.setText("签到");
            }else if(info.get(position).getClocktype().equals("4")){
                holder.type.setText("签退");
            }else if(info.get(position).getClocktype().equals("5")){
                holder.type.setText("加班签到");
            }else if(info.get(position).getClocktype().equals("6")){
                holder.type.setText("加班签退");
            }
        }else{
            try {
                holder.time.setText(CommonUtils.long2date(Long.valueOf(Long.parseLong(info.get(position).getWtime() + "000")), "HH:mm:ss"));
            }catch (NumberFormatException e){
                holder.time.setText("未知");
            }
            holder.type.setText(info.get(position).getAddress());
        }
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured from the bind
                    // argument, so it stays current if rows move after binding.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView,pos);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView,pos);
                    // Returning false leaves the long press unconsumed, so Android also delivers a
                    // normal click when the finger lifts.
                    return false;
                }
            });
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView time, type;
        public ItemViewHolder(View view){
            super(view);
            time = (TextView) view.findViewById(R.id.time);
            type = (TextView) view.findViewById(R.id.type);

        }
    }

    public interface OnItemClickLitener
    {
        void onItemClick(View view, int position);
        void onItemLongClick(View view , int position);
    }

}
