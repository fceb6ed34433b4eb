/*
 * RecyclerView adapter that lists monthly product orders. onCreateViewHolder inflates the given
 * layout into an ItemViewHolder that caches five text views, and onBindViewHolder fills them from
 * the ProductMonth at that position. An optional OnItemClickListener is attached to each row's
 * click and long click when the row is bound, and it receives the row's current layout position.
 */
package com.dallevo.wiiwork.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.ProductMonth;

import java.util.List;

public class ProductMonthAdapter extends RecyclerView.Adapter<ProductMonthAdapter.ItemViewHolder> {
    /**
     * Held by reference and public; after the list changes, callers must notify the adapter
     * themselves.
     */
    public List<ProductMonth> months;
    private final Resources resources;
    private final LayoutInflater inflater;
    /**
     * Inflated for every row, so the layout must contain all five text view ids that
     * ItemViewHolder looks up.
     */
    private final int layoutId;
   Context context;
    public ProductMonthAdapter(Context context, int layoutId, List<ProductMonth> months) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.resources = context.getResources();
        this.months = months;
        this.layoutId = layoutId;
    }
    @Override public ProductMonthAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateItemHolder(parent, viewType);
    }

    @Override public void onBindViewHolder(ProductMonthAdapter.ItemViewHolder holder, int position) {
        bindItem(holder, position);
    }

    // 声明一个监听器的接口
    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
        public void onItemLongClick(View view, int position);
    }

    // 声明接口
    private OnItemClickListener listener;

    // 为recyclerview的控件去声明一个方法，把里面触发事件的函数暴露
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public ProductMonthAdapter.ItemViewHolder inflateItemHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView attach the view itself while
        // still applying the parent's layout params.
        View itemLayoutView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ProductMonthAdapter.ItemViewHolder(itemLayoutView);
    }

    public void bindItem(final ProductMonthAdapter.ItemViewHolder holder, int position) {
        // position must be a valid index into months; each field reads the same entry.
        holder.priceText.setText(months.get(position).getOrderPrice());
        holder.numberText.setText(months.get(position).getOrderNumber());
        holder.customerText.setText(months.get(position).getCustomerName());
        holder.timeText.setText(months.get(position).getTime());
        holder.quantityText.setText(months.get(position).getOrderQuantity());
        // When no listener is set, any click listeners left on a recycled row from an earlier bind
        // stay in place.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The layout position is read at click time rather than taken from the
                    // bind-time position, so it stays correct after items move.
                    int layoutPos = holder.getLayoutPosition();
                    listener.onItemClick(holder.itemView, layoutPos);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    int layoutPos = holder.getLayoutPosition();
                    listener.onItemLongClick(holder.itemView, layoutPos);
                    // Returning false leaves the long press unconsumed, so a normal click can also
                    // fire when the finger lifts.
                    return false;
                }
            });
        }
    }

    @Override public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return months == null ? 0 : months.size();
    }

    /**
     * Caches the row's text views so findViewById runs only once per inflated row.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView priceText,numberText,timeText,customerText,quantityText;

        ItemViewHolder(final View itemView) {
            super(itemView);
            priceText = (TextView) itemView.findViewById(R.id.orderPrice);
            numberText = (TextView) itemView.findViewById(R.id.orderNumber);
            customerText=(TextView)itemView.findViewById(R.id.customerName);
            timeText =(TextView)itemView.findViewById(R.id.time);
            quantityText =(TextView)itemView.findViewById(R.id.orderQuantity);
        }
    }
}
