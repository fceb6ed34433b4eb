/*
 * Supplies a list-style widget with rows for a list of Product records. Each row shows the
 * business name and a reward, displayed as an amount or a percentage according to its type code.
 * An icon-font status mark appears only for one state code. A recycled row's tagged ViewHolder is
 * reused when one is available.
 */
package com.dallevo.wiiwork.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.bean.Product;

import java.util.List;

public class ProductAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final Resources res;
    private final int itemLayoutRes;
    public List<Product> info;
    Context context;


    protected Typeface iconfont = null;


    public ProductAdapter(Context context, int itemLayoutResource, List<Product> info)
    {
        this.context=context;
        // The icon font is loaded once here and applied to the status and icon views on every
        // getView.
        iconfont = Typeface.createFromAsset(context.getAssets(), "iconfont/iconfont.ttf");
        inflater    = LayoutInflater.from(context);
        res         = context.getResources();
        this.info=info;
        this.itemLayoutRes = itemLayoutResource;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        final ViewHolder holder;
        if(convertView == null) {
            convertView = inflater.inflate(itemLayoutRes, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        holder.productName.setText(info.get(position).getBusiness());

            // Type "0" hides the price, "1" shows the reward after a currency sign, and "2" shows
            // it as a percent, so reward 5 gives (5%). Any other code leaves visibility and text
            // as the recycled row had them. getRewardtype must be non-null because equals is
            // called on it.
            if (info.get(position).getRewardtype().equals("0")){
            holder.productPrice.setVisibility(View.GONE);
        }else if(info.get(position).getRewardtype().equals("1")){
            holder.productPrice.setVisibility(View.VISIBLE);
            holder.productPrice.setText("(￥"+info.get(position).getReward()+")");
        }else if(info.get(position).getRewardtype().equals("2")){
            holder.productPrice.setVisibility(View.VISIBLE);
            holder.productPrice.setText("("+info.get(position).getReward()+"%)");
        }

        holder.state.setTypeface(iconfont);
        holder.state.setTextSize(15);
        // Only state "2" shows the status mark, and every other value hides it. getState must be
        // non-null.
        if (info.get(position).getState().equals("2")){
        holder.state.setVisibility(View.VISIBLE);
        }else {
            holder.state.setVisibility(View.GONE);
        }
        holder.img.setTypeface(iconfont);
        holder.img.setTextSize(25);
        return convertView;
    }
    @Override
    public int getCount()
    {
        // info must be non-null because there is no fallback here.
        return info.size();
    }


    @Override
    public Object getItem(int position)
    {
        return info.get(position);
    }


    @Override
    public long getItemId(int position)
    {
        // The position serves as the item id.
        return position;
    }



    static class ViewHolder
    {
        TextView img;
        TextView state;
        TextView productName;
        TextView productPrice;
        ViewHolder(View view)
        {
            img  =(TextView)view.findViewById(R.id.img);
            state      =(TextView)view.findViewById(R.id.state);
            productName      =(TextView)view.findViewById(R.id.productName);
            productPrice  =(TextView)view.findViewById(R.id.productPrice);

        }
    }




}
