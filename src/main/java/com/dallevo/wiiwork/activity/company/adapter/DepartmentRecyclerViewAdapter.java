/*
 * Adapts a list of Department objects to a RecyclerView, binding each name and a randomly colored
 * circle into a holder inflated from the given item layout. Click and long-click events reach the
 * caller through OnItemClickLitener. The listener must be registered with setOnItemClickLitener
 * before rows are bound, because view listeners are attached only in onBindViewHolder.
 */
package com.dallevo.wiiwork.activity.company.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.bean.Department;

import java.util.List;
import java.util.Random;

/**
 * 部门员工适配器
 */
public class DepartmentRecyclerViewAdapter extends RecyclerView.Adapter<DepartmentRecyclerViewAdapter.ItemViewHolder>{
    Context context;
    private final LayoutInflater inflater;
    private final Resources res;
    public List<Department> info;
    private final int itemLayoutRes;
    private int bg[]={R.drawable.oval_green_31b26b,R.drawable.oval_lan,R.drawable.oval_qin
            ,R.drawable.oval_cheng,R.drawable.oval_green_31b26b,R.drawable.oval_lan,
            R.drawable.oval_qin,R.drawable.oval_cheng};
    //1.定义OnItemClickLitener
    private OnItemClickLitener mOnItemClickLitener;
    static class ItemViewHolder extends RecyclerView.ViewHolder{
        TextView tv1,img1;

        ItemViewHolder(View convertView) {
            super(convertView);
            this.img1 = (TextView) convertView.findViewById(R.id.img1);
            this.tv1 = (TextView) convertView.findViewById(R.id.tv1);
        }
    }

    //2.定义接口
    public interface OnItemClickLitener
    {
        /**
         * Both callbacks receive the row's root view and its layout position at the moment of the
         * touch.
         */
        void onItemClick(View view, int position);
        void onItemLongClick(View view , int position);
    }
    //3.写一个公共的方法
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        // Setting this after rows are bound has no effect on those rows until they are bound
        // again, for example after notifyDataSetChanged.
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public DepartmentRecyclerViewAdapter(Context context, int itemLayoutRes,List<Department> info) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.res = context.getResources();
        this.info = info;
        this.itemLayoutRes = itemLayoutRes;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and false uses the parent's layout params without attaching
        // the view, leaving attachment to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(itemLayoutRes, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        try {
            holder.tv1.setText(info.get(position).getName());
            Random rand=new Random();
            // bg holds eight entries, each drawable twice, so nextInt(8) gives each of the four
            // colors a 1 in 4 chance, drawn again on every bind.
            int i = rand.nextInt(bg.length);
            holder.img1.setBackgroundResource(bg[i]);
            holder.img1.setTextSize(25);
        }catch (Exception e){
            e.printStackTrace();
        }
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not captured at bind time, so it matches
                    // the row's current place even after items shift without a rebind.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // Returning false leaves the long press unconsumed, so the view can still
                    // deliver an ordinary click when the touch ends.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of failing.
        return info==null?0:info.size();
    }

}
