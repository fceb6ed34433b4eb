/*
 * Lists Customer items with the company name, the first contact's name or a placeholder when there
 * is no contact, the distance, and a colored background for the avatar picked at random on each
 * bind. Rows reuse recycled views through a holder stored in the view's tag.
 */
package com.dallevo.wiiwork.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.bean.Contact;
import com.dallevo.wiiwork.bean.Customer;

import java.util.List;
import java.util.Random;

public class VisitCustomAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final Resources res;
    private final int itemLayoutRes;
    /**
     * Held per instance, so each adapter inflates with its own context.
     */
    Context context;
    public List<Customer> info;
    /**
     * Eight entries made of four drawables, each listed twice, so nextInt(8) gives each of the
     * four drawables an equal chance; for example, index 5 gives oval_lan.
     */
    private int[] bg = {R.drawable.oval_green_31b26b, R.drawable.oval_lan, R.drawable.oval_qin, R.drawable.oval_cheng,
            R.drawable.oval_green_31b26b, R.drawable.oval_lan, R.drawable.oval_qin, R.drawable.oval_cheng};

    public VisitCustomAdapter(Context context, int itemLayoutRes, List<Customer> info) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        res = context.getResources();
        this.info = info;
        this.itemLayoutRes = itemLayoutRes;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A row is inflated and given a holder only when no recycled view is passed in; otherwise
        // the holder in the tag is reused.
        if (convertView == null) {
            convertView = inflater.inflate(itemLayoutRes, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.company.setText(info.get(position).getCompany());//公司
        // Null is checked before size(), so a customer whose contacts are missing or empty gets
        // the placeholder text; otherwise only the first contact is shown.
        if (info.get(position).getContacts() == null || info.get(position).getContacts().size() == 0) {
            holder.boss.setText("暂无联系人");//老板
        } else {
            holder.boss.setText(info.get(position).getContacts().get(0).getName());//老板
        }
        // The distance is inserted as returned, so "2km" is shown as "离当前客户(2km)".
        holder.distance.setText("离当前客户(" +info.get(position).getDistance()+ ")");//距离
        // A new index is drawn on every bind, so the color is not tied to a customer and can
        // change when the row is redrawn.
        Random rand = new Random();
        int bgIndex = rand.nextInt(bg.length);//随机头像背景
        holder.img.setBackgroundResource(bg[bgIndex]);
        return convertView;
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
        }
    };

    static class ViewHolder {
        TextView img, company, boss, distance;

        ViewHolder(View view) {
            img = (TextView) view.findViewById(R.id.img);
            company = (TextView) view.findViewById(R.id.company);
            boss = (TextView) view.findViewById(R.id.boss);
            distance = (TextView) view.findViewById(R.id.distance);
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
        return position;
    }


}
