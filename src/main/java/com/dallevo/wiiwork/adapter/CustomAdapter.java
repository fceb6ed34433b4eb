/*
 * Fills swipe-menu list rows from a shared list of Customer objects and reuses each row's views
 * through a ViewHolder stored as the row's tag. getView writes the company name, the comma-joined
 * contact names, a location marker, a random colored circle and an optional distance into each
 * row. When the first swipe-menu button of a row is pressed, that customer is put into an intent
 * extra and the activity for adding customer business is started.
 */
package com.dallevo.wiiwork.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.customermanagement.AddCustomerBusinessActivity;
import com.dallevo.wiiwork.bean.Customer;
import com.yinglan.swiperefresh.SwipeMenu;
import com.yinglan.swiperefresh.SwipeMenuListView;

import java.util.List;
import java.util.Random;

/**
 * 自定义adapter
 */
public class CustomAdapter extends BaseAdapter implements SwipeMenuListView.OnMenuItemClickListener {
    private final LayoutInflater inflater;
    private final int itemLayoutRes;
    /**
     * The list is held by reference, and getCount, getItem, getView and the menu handler all index
     * into it by position, so it must not shrink between a count and a later lookup.
     */
    public List<Customer> info;
    private final Resources res;

    Context context;

    /**
     * Four drawables, each listed twice, so nextInt(8) still gives each color the same 1-in-4
     * chance.
     */
    private int[] bg = new int[]{
            R.drawable.oval_green_31b26b,
            R.drawable.oval_lan,
            R.drawable.oval_qin,
            R.drawable.oval_cheng,
            R.drawable.oval_green_31b26b,
            R.drawable.oval_lan,
            R.drawable.oval_qin,
            R.drawable.oval_cheng
    };


    public CustomAdapter(Context context, int itemLayoutRes, List<Customer> info) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.res = context.getResources();
        this.info = info;
        this.itemLayoutRes = itemLayoutRes;

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row, so one is inflated and its views are cached in
        // a ViewHolder tag; otherwise the cached holder is reused and findViewById runs only once
        // per row view.
        if (convertView == null) {
            convertView = inflater.inflate(itemLayoutRes, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText(info.get(position).getCompany());
        // Contact names are joined with commas and no spaces, e.g. names A and B give "A,B"; an
        // empty list yields empty text that stays visible, while a null list hides the field but
        // keeps its space (INVISIBLE).
        if(info.get(position).getContacts()!=null){
            StringBuilder contacts = new StringBuilder();
            for(int i=0;i<info.get(position).getContacts().size();i++){
                if(i==0){
                    contacts.append(info.get(position).getContacts().get(i).getName());
                }else{
                    contacts.append(","+info.get(position).getContacts().get(i).getName());
                }
            }
            holder.department.setText(contacts.toString());
            holder.department.setVisibility(View.VISIBLE);
        }else{
            holder.department.setVisibility(View.INVISIBLE);
        }
        // The location marker shows only for a coordinate that is neither null nor empty.
        if(info.get(position).getCoordinate()!=null&&!info.get(position).getCoordinate().equals("")){
            holder.weizhi.setVisibility(View.VISIBLE);
        }else{
            holder.weizhi.setVisibility(View.INVISIBLE);
        }
        // A new color is drawn on every bind, so the same customer can show a different circle
        // color after scrolling or a refresh.
        Random rand = new Random();
        int i= rand.nextInt(bg.length);
        holder.img1.setBackgroundResource(bg[i]);
        // A missing distance uses GONE, so unlike the contact and location fields it gives up its
        // space in the row.
        if(info.get(position).getDistance()!=null){
            holder.distance.setText("约"+info.get(position).getDistance());
            holder.distance.setVisibility(View.VISIBLE);
        }else{
            holder.distance.setVisibility(View.GONE);
        }

        return convertView;
    }


    static class ViewHolder {
        TextView img1;
        TextView name;
        TextView department;
        TextView distance;
        TextView weizhi;


        ViewHolder(View view) {
            img1 = (TextView) view.findViewById(R.id.img1);
            name = (TextView) view.findViewById(R.id.name);
            department = (TextView) view.findViewById(R.id.department);
            distance = (TextView) view.findViewById(R.id.distance);
            weizhi = (TextView) view.findViewById(R.id.weizhi);

        }

    }

    @Override
    public int getCount() {
        return info.size();
    }

    @Override
    public Object getItem(int position) {
        return info.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change when items are inserted or removed.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // menu type count
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        // Only button index 0 is handled; any other index does nothing.
        switch (index) {
            case 0:
                Intent i = new Intent(context, AddCustomerBusinessActivity.class);
                i.putExtra("CUSTOMER",info.get(position));
                context.startActivity(i);
                break;

            default:
                break;
        }
        return false;
    }
}
