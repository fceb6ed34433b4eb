/*
 * Adapter that draws each CustomerBusiness as a row with the business name, the company, a state
 * badge and an icon whose background is picked from bg. It holds the same list object that
 * SalesOpportunities clears and appends to, so those changes appear after notifyDataSetChanged.
 * Every getView call inflates a new row and does not reuse convertView.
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
import com.dallevo.wiiwork.bean.CustomerBusiness;
import com.dallevo.wiiwork.bean.Employee;

import java.util.List;
import java.util.Random;

public class SaleChanceAdapter extends BaseAdapter {
    List<CustomerBusiness> list = null;
    private String Tag = "日志";
    private MyApplication mApp;
    private Employee employee;
    protected Typeface iconfont = null;

    private Context context;

    public SaleChanceAdapter(List<CustomerBusiness> list, Context context) {
        this.context = context;
        this.list = list;
        // The icon font is loaded once per adapter and applied to each row's icon in getView.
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
        // Uses the position as the id, so ids shift when SalesOpportunities clears or appends
        // rows.
        return i;
    }

    /**
     * The four possible background drawables for the row icon. getView picks one at random each
     * time a row is drawn.
     */
    private int[] bg = {R.drawable.oval_green_31b26b, R.drawable.oval_lan, R.drawable.oval_qin, R.drawable.oval_cheng};

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = new ViewHolder();
        View view = LayoutInflater.from(context).inflate(R.layout.item_allopportunities, null, true);
        holder.product = (TextView) view.findViewById(R.id.product);
        holder.state = (TextView) view.findViewById(R.id.state);
        holder.company = (TextView) view.findViewById(R.id.company);
        holder.img = (TextView) view.findViewById(R.id.img1);
        view.setTag(holder);
        holder.product.setText(list.get(i).getBusiness());
        // State "0" shows a blue "跟" badge, "1" a green "签" badge and "2" a grey "流" badge. Any
        // other value keeps the badge the layout defines.
        if (list.get(i).getState().equals("0")) {
            holder.state.setText("跟");
            holder.state.setBackgroundResource(R.drawable.oval_lan);
        } else if (list.get(i).getState().equals("1")) {
            holder.state.setText("签");
            holder.state.setBackgroundResource(R.drawable.oval_green);
        } else if (list.get(i).getState().equals("2")) {
            holder.state.setText("流");
            holder.state.setBackgroundResource(R.drawable.oval_hui);
        }
        holder.company.setText(list.get(i).getCompany());
        // random background colour for the icon
        Random rand = new Random();
        // nextInt(bg.length) returns 0 to 3, which is always a valid index. Because a new Random
        // is used on each call, the same row can get a different colour every time it is redrawn.
        int index = rand.nextInt(bg.length);
        holder.img.setBackgroundResource(bg[index]);
        holder.img.setTypeface(iconfont);
        holder.img.setTextSize(15);
        return view;
    }


    public static class ViewHolder {
        public TextView product;
        public TextView state;
        public TextView company;
        public TextView img;
    }
}
