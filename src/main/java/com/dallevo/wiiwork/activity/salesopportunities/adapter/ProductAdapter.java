/*
 * Adapter that draws each Order as a row with its name, its company and a one-character state
 * badge. It keeps the caller's list reference, so getCount and getView read whatever the list
 * holds at that moment. The icon font is loaded once in the constructor and applied to every row's
 * icon.
 */
package com.dallevo.wiiwork.activity.salesopportunities.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallevo.wiiwork.MyApplication;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.bean.Order;

import java.util.List;

public class ProductAdapter extends BaseAdapter {
    List<Order> list = null;
    private String Tag = "日志";
    private MyApplication mApp;
    private Employee employee;
    protected Typeface iconfont = null;

    private Context context;

    public ProductAdapter(List<Order> list, Context context) {
        this.context = context;
        this.list = list;
        // The font is read from the app's assets each time an adapter is constructed, not each
        // time a row is drawn.
        iconfont = Typeface.createFromAsset(context.getAssets(), "iconfont/iconfont.ttf");
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Uses the position as the id, so ids change when items are inserted or removed.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = new ViewHolder();
        // A fresh row is inflated on every call and convertView is never reused. The holder set as
        // the tag is never read back here.
        View view = LayoutInflater.from(context).inflate(R.layout.item_product_task, null, true);
        holder.product = (TextView) view.findViewById(R.id.product);
        holder.state = (TextView) view.findViewById(R.id.state);
        holder.company = (TextView) view.findViewById(R.id.company);
        holder.img1 = (TextView) view.findViewById(R.id.img1);
        holder.img1.setTypeface(iconfont);
        holder.img1.setTextSize(20);
        view.setTag(holder);
        holder.product.setText(list.get(i).getCusbusname());
        // State 1 gets a blue badge with "跟". Any other state value gets a green badge with "签".
        if (list.get(i).getState() == 1) {
            holder.state.setBackgroundResource(R.drawable.oval_lan);
            holder.state.setText("跟");
        } else {
            holder.state.setBackgroundResource(R.drawable.oval_green);
            holder.state.setText("签");
        }
        holder.company.setText(list.get(i).getCompanyName());
        return view;
    }


    public static class ViewHolder {
        public TextView product;
        public TextView state;
        public TextView company;
        public TextView img1;
    }
}
