/*
 * Binds Order objects into RecyclerView rows showing the company name, the next time formatted as
 * yyyy-MM-dd HH:mm, and an icon-font glyph on a random colored circle. The icon font is loaded
 * from assets once per adapter and set on each bound row. Clicks and long clicks go to an optional
 * listener, which must be set before rows are bound, and report the row's position at the time of
 * the event.
 */
package com.dallevo.wiiwork.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.bean.Order;
import com.dallevo.wiiwork.utils.CommonUtils;

import java.util.List;
import java.util.Random;

/**
 * 自定义adapter
 */
public class DeptOrderAdapter extends RecyclerView.Adapter<DeptOrderAdapter.ItemViewHolder> {
    /**
     * Held per instance, so each adapter inflates with its own context.
     */
    Context context;
    private final LayoutInflater inflater;
    private final Resources res;
    public List<Order> info;
    private final int itemLayoutRes;
    /**
     * One of these four drawables is picked by nextInt(4) on every bind, so a row's color can
     * change when it is rebound.
     */
    private int[] bg = new int[]{
            R.drawable.oval_green_31b26b,
            R.drawable.oval_lan,
            R.drawable.oval_qin,
            R.drawable.oval_cheng
    };
    protected Typeface iconfont = null;
    public DeptOrderAdapter(Context context, int itemLayoutRes, List<Order> info) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.res = context.getResources();
        this.info = info;
        this.itemLayoutRes = itemLayoutRes;
        this.iconfont = Typeface.createFromAsset(context.getAssets(), "iconfont/iconfont.ttf");
    }


    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    private OnItemClickLitener mOnItemClickLitener;

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView img;
        TextView type;
        TextView company;
        TextView jiaofu_time;


        public ItemViewHolder(View view) {
            super(view);
            img = (TextView) view.findViewById(R.id.img);
            company = (TextView) view.findViewById(R.id.company);
            jiaofu_time = (TextView) view.findViewById(R.id.jiaofu_time);
            type = (TextView) view.findViewById(R.id.type);


        }
    }

    @Override
    public int getItemCount() {
        return info == null ? 0 : info.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final View view;
        // Inflating against the parent with attachToRoot false gives the row the RecyclerView's
        // layout params while leaving attachment to the RecyclerView.
        view = LayoutInflater.from(context).inflate(itemLayoutRes, parent, false);
        return new ItemViewHolder(view);

    }


    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        holder.company.setText(info.get(position).getCompanyName());
        // The next time is a second count made into milliseconds by appending "000", e.g.
        // "1700000000" becomes 1700000000000; a null or non-numeric value makes parseLong throw.
        holder.jiaofu_time.setText(CommonUtils.long2date(Long.valueOf(Long.parseLong(info.get(position).getNexttime() + "000")), "yyyy-MM-dd HH:mm"));

        Random rand = new Random();
        int i= rand.nextInt(bg.length);
        holder.img.setBackgroundResource(bg[i]);
        // Font and the 13f size (scaled pixels) are set on each bind, so recycled rows keep the
        // glyph style.
        holder.img.setTypeface(iconfont);
        holder.img.setTextSize(13f);
        // Without a listener set by this point, the row gets no click handling until it is bound
        // again.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read with getLayoutPosition when the click happens, not
                    // taken from the position captured at bind time.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // Returning false does not consume the long press, so the click listener also
                    // runs when the finger lifts.
                    return false;
                }
            });
        }

    }


    /**
     * 条目点击事件
     */
    public interface OnItemClickLitener {
        /**
         * Both callbacks receive the row's root view and its layout position at the moment of the
         * event.
         */
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
