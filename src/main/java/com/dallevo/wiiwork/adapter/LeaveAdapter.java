/*
 * Binds a list of Leave records into RecyclerView rows. Each row shows the user, the department in
 * parentheses, the leave type and a start-to-end range. The constructor loads an icon font from
 * assets once. Each bind draws the icon badge in that font on a randomly chosen oval background,
 * then wires optional click and long-click callbacks to the holder's live position.
 */
package com.dallevo.wiiwork.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.bean.Leave;
import com.dallevo.wiiwork.utils.CommonUtils;

import java.util.List;
import java.util.Random;

public class LeaveAdapter extends RecyclerView.Adapter<LeaveAdapter.ItemViewHolder> {
    private final LayoutInflater inflater;
    private final Resources res;
    private final int itemLayoutRes;
    public List<Leave> info;

    Context context;
    private OnItemClickLitener mOnItemClickLitener;
    protected Typeface iconfont = null;
    /**
     * Candidate badge backgrounds. A new one is picked at random on every bind, so a row's color
     * can change when it is rebound or scrolled back into view.
     */
    private int []bg={R.drawable.oval_green_31b26b,
            R.drawable.oval_lan,
            R.drawable.oval_qin,
            R.drawable.oval_cheng};

    public LeaveAdapter(Context context, int ItemLayoutResId, List<Leave> info) {
        this.context=context;
        inflater = LayoutInflater.from(context);
        res = context.getResources();
        this.info=info;
        this.itemLayoutRes = ItemLayoutResId;
        // Loaded once per adapter and reused by every bind.
        iconfont = Typeface.createFromAsset(context.getAssets(), "iconfont/iconfont.ttf");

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
        View view= LayoutInflater.from(context).inflate(itemLayoutRes, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        holder.name.setText(info.get(position).getUname());
        holder.department.setText("("+info.get(position).getDname()+")");
        holder.because.setText(info.get(position).getType());

        // Start and end are epoch seconds as text, turned into milliseconds by appending "000"
        // before parsing. Both are formatted with the same date-and-minute pattern, joined by a
        // dash and wrapped in parentheses.
        holder.time.setText("("+CommonUtils.long2date(Long.
                valueOf(Long.parseLong(info.get(position).getStarttime()+"000")),
                "yyyy年MM月dd日 HH:mm")+
                "-"+CommonUtils.long2date(Long.
                valueOf(Long.parseLong(info.get(position).getEndtime()+"000")),
                "yyyy年MM月dd日 HH:mm")+")");

        // nextInt(bg.length) yields 0 to 3, which is always a valid index into bg.
        Random rand = new Random();
        int in = rand.nextInt(bg.length);
        holder.img1.setBackgroundResource(bg[in]);
        holder.img1.setTypeface(iconfont);
        holder.img1.setTextSize(20);
        // The badge text comes from a string resource and is drawn with the icon font set above.
        holder.img1.setText(R.string.leave);

        // Callbacks are wired only if a listener was set before this bind. The position is read at
        // click time because it can shift after the row was bound.
        if(mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
     * Holds the row's views, found once when the row is created.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView img1;
        TextView name;
        TextView department;
        TextView because;
        TextView time;
        RelativeLayout detaile;
        public ItemViewHolder(View view) {
            super(view);
            img1 = (TextView) view.findViewById(R.id.img1);
            name= (TextView) view.findViewById(R.id.name);
            department= (TextView) view.findViewById(R.id.department);
            because= (TextView) view.findViewById(R.id.because);
            time= (TextView) view.findViewById(R.id.time);
            detaile= (RelativeLayout) view.findViewById(R.id.detaile);
        }
    }
}
