/*
 * Supplies a list-style widget with rows built from a list of Post records. Each row shows the
 * alias and an icon-font badge on a randomly picked colored oval. getView reuses a recycled row
 * and its tagged ViewHolder when one is passed in, so views are looked up only when a new row is
 * inflated.
 */
package com.dallevo.wiiwork.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.bean.Post;

import java.util.List;
import java.util.Random;

public class PostAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final Resources res;
    private final int itemLayoutRes;
    public List<Post> info;
    Context context;

    protected Typeface iconfont = null;
    /**
     * Four backgrounds, each listed twice, so a pick over the eight entries still lands on one of
     * the four with equal chance.
     */
    private int []bg={R.drawable.oval_green_31b26b,
            R.drawable.oval_lan,
            R.drawable.oval_qin,
            R.drawable.oval_cheng,
            R.drawable.oval_green_31b26b,
            R.drawable.oval_lan,
            R.drawable.oval_qin,
            R.drawable.oval_cheng};
    public PostAdapter(Context context, int itemLayoutResource, List<Post> info)
    {
        this.context=context;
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
        // A null convertView means there is no row to recycle, so one is inflated and its holder
        // stored in the tag. Otherwise the holder tagged here earlier is reused.
        if(convertView == null) {
            convertView = inflater.inflate(itemLayoutRes, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        holder.tv1.setText(info.get(position).getAlias());
        // A new background is drawn on every getView call, so a row's color can change as it
        // scrolls back into view.
        Random rand = new Random();
        int in = rand.nextInt(bg.length);
        holder.img1.setBackgroundResource(bg[in]);
        holder.img1.setTypeface(iconfont);
        holder.img1.setTextSize(25);

        return convertView;
    }
    @Override
    public int getCount()
    {
        // There is no null check, so info must be non-null before the widget asks for a count.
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
        // The position doubles as the id, so ids change whenever items move in the list.
        return position;
    }


    static class ViewHolder
    {
        TextView img1;
        TextView tv1;
        RelativeLayout allDep;
        ViewHolder(View view)
        {
            img1=(TextView)view.findViewById(R.id.img1);
            tv1=(TextView)view.findViewById(R.id.tv1);
            allDep=(RelativeLayout)view.findViewById(R.id.allDep);
        }
    }


    private Handler mHandler = new Handler()
    {
        public void handleMessage(Message msg) {
            switch (msg.what) {


            }

        }
    };
}
