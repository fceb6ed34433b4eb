/*
 * Binds a list of Order records into RecyclerView rows for a collection-confirmation list. Each
 * row shows the company name, the contract total after a fixed label, and a business name, plus a
 * badge whose background is picked at random from four drawables. Rows are inflated from a layout
 * id the caller supplies, so that layout must contain the img, company, money and type views the
 * holder looks up. Click and long-click events go to an optional OnItemClickLitener together with
 * the row's current position.
 */
package com.dallevo.wiiwork.activity.financial.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.bean.Order;
import com.dallevo.wiiwork.widget.AliTextview;

import java.util.List;
import java.util.Random;

//确认收款
public class ConfirmationCollectionAdapter extends RecyclerView.Adapter<ConfirmationCollectionAdapter.ItemViewHolder> {

    /**
     * Read directly by position in onBindViewHolder; a null list yields zero rows rather than an
     * error.
     */
    public List<Order> info;
    Context context;
    private final LayoutInflater inflater;
    private final Resources res;
    private final int itemLayoutRes;
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Badge backgrounds: onBindViewHolder picks one by a random index in 0..3, so the colour is
     * not tied to the order and can change each time a row is rebound.
     */
    private int[] bg = {R.drawable.oval_green_31b26b,R.drawable.oval_lan,R.drawable.oval_qin,R.drawable.oval_cheng};


    public ConfirmationCollectionAdapter(Context context, int itemLayoutRes, List<Order> info) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.res = context.getResources();
        this.itemLayoutRes = itemLayoutRes;
        this.info=info;
    }

    /**
     * Must be called before rows are bound, because listeners are attached only during binding and
     * only when this is non-null.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    @Override
    public int getItemCount() {
        return info== null ? 0 : info.size();
    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(itemLayoutRes, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {

        holder.company.setText(info.get(position).getCompanyName());
        holder.money.setText("合同总价：￥"+info.get(position).getPrice());
        holder.type.setText(info.get(position).getCusbusname());

        Random rand =new Random();
        int i = rand.nextInt(bg.length);
        holder.img.setBackgroundResource(bg[i]);
        holder.img.setTextSize(13);

        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens rather than captured at bind
                    // time, so it still matches the row after items above it are inserted or
                    // removed.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // Returning false reports the long press as not consumed.
                    return false;
                }
            });
        }
    }


    /**
     * Looks up the four child views once per inflated row so binding does not repeat the lookups;
     * img is cast to AliTextview, so the layout must use that widget for that id.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        AliTextview img;
        TextView company;
        TextView money;
        TextView type;

        public ItemViewHolder(View view) {
            super(view);
            img = (AliTextview) view.findViewById(R.id.img);
            company = (TextView) view.findViewById(R.id.company);
            money = (TextView) view.findViewById(R.id.money);
            type = (TextView) view.findViewById(R.id.type);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

}
