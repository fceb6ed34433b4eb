/*
 * Shows card-reissue applications as rows with the applicant, the department in parentheses, the
 * reason, the application date, an icon and a one-character approval mark. The icon text is drawn
 * in an icon font loaded once in the constructor, on a background picked at random from four oval
 * drawables on each bind. Click and long-click callbacks report the current layout position to a
 * listener that must be set before rows are bound.
 */
package com.dallevo.wiiwork.activity.attendance.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.bean.CardReissueRecord;
import com.dallevo.wiiwork.utils.CommonUtils;

import java.util.List;
import java.util.Random;

public class CardReissueRecordAdapter extends RecyclerView.Adapter<CardReissueRecordAdapter.ItemViewHolder> {

    protected Typeface iconfont = null;
    /**
     * Candidate backgrounds for the icon; nextInt(bg.length) always yields a valid index, so
     * entries can be added or removed without other changes.
     */
    private int[] bg = {R.drawable.oval_green_31b26b,R.drawable.oval_lan,R.drawable.oval_qin,R.drawable.oval_cheng};
    @Override
    public int getItemCount() {
        return info == null ? 0 : info.size();
    }

    private final Resources res;
    Context context;
    private final LayoutInflater inflater;
    public List<CardReissueRecord> info;
    private final int itemLayoutRes;

    public CardReissueRecordAdapter(Context ctx, int itemLayoutRes, List<CardReissueRecord> data) {
        context = ctx;
        inflater = LayoutInflater.from(ctx);
        res = ctx.getResources();
        info = data;
        this.itemLayoutRes = itemLayoutRes;
        // Loading the font here means one asset read per adapter rather than one per row. If the
        // file is missing under assets, construction throws.
        iconfont = Typeface.createFromAsset(ctx.getAssets(), "iconfont/iconfont.ttf");
    }

    private OnItemClickLitener mOnItemClickLitener;// 点击

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =  LayoutInflater.from(context).inflate(itemLayoutRes,parent,false);
        ItemViewHolder holder = new ItemViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        holder.name.setText("补卡人:" + info.get(position).getUname());
        holder.name_Dep.setText("(" + info.get(position).getDname() + ")");
        holder.reasons.setText(info.get(position).getLeakreason());
        // Seconds are turned into milliseconds by appending "000" to the text, so "1600000000"
        // becomes 1600000000000 before it is formatted as a date. There is no catch here, so a
        // non-numeric value throws NumberFormatException during binding.
        holder.applytime.setText(CommonUtils.long2date(Long.valueOf(Long.parseLong(info.get(position).getApplytime() + "000")), "yyyy年MM月dd日"));
        // A fresh Random on every bind means the colour is not tied to the record and can change
        // whenever the row is rebound or scrolled back into view.
        Random rand = new Random();
        int in =rand.nextInt(bg.length) ;
        holder.img1.setBackgroundResource(bg[in]);
        holder.img1.setTypeface(iconfont);
        holder.img1.setTextSize(20);
        holder.img1.setText(R.string.bukajilu);
        // Only an exact match of this state string marks the row as pending with the
        // oval_chenghong background. Every other state, including unexpected ones, gets the second
        // mark and the green oval.
        if(info.get(position).getState().equals("未审批")){
            holder.state.setText("待");
            holder.state.setBackgroundResource(R.drawable.oval_chenghong);
        }else{
            holder.state.setText("已");
            holder.state.setBackgroundResource(R.drawable.oval_green_31b26b);
        }
        // Listeners are attached only if a listener was set before this bind, and they are
        // replaced on each rebind of a recycled holder.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView,pos);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView,pos);
                    // Returning false lets a regular click fire as well after a long press.
                    return false;
                }
            });
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView name_Dep, reasons,applytime,img1,state,name;
        public ItemViewHolder(View view){
            super(view);
            img1 = (TextView) view.findViewById(R.id.img1);
            name_Dep = (TextView) view.findViewById(R.id.name_Dep);
            reasons = (TextView) view.findViewById(R.id.reasons);
            applytime = (TextView) view.findViewById(R.id.applytime);
            state = (TextView) view.findViewById(R.id.state);
            name = (TextView) view.findViewById(R.id.name);
        }
    }

    public interface OnItemClickLitener
    {
        void onItemClick(View view, int position);
        void onItemLongClick(View view , int position);
    }

}
