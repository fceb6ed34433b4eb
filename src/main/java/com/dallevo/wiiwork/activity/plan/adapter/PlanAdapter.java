/*
 * Shows a list of Plan objects. Each row has a title, time, person name, comment count, and an
 * icon-font badge on a random coloured background. Tapping a row's look-comments area puts that
 * Plan into a Bundle and starts PlanCommentActivity for a result with request code 100. The start
 * goes through the Activity given to the constructor, so the result returns to that activity.
 */
package com.dallevo.wiiwork.activity.plan.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.plan.PlanCommentActivity;
import com.dallevo.wiiwork.bean.Plan;
import com.dallevo.wiiwork.widget.AliTextview;

import java.util.List;
import java.util.Random;

import org.xutils.image.ImageOptions;

public class PlanAdapter extends BaseAdapter {

    List<Plan> list= null;
    private String Tag="日志";

    protected Typeface iconfont = null;
    /**
     * Image-loading options for circular, cropped images, with a loading drawable and a fallback
     * drawable on failure; built once per adapter.
     */
    protected ImageOptions imageOptions;
    private int[] bg = {R.drawable.oval_green_31b26b, R.drawable.oval_lan, R.drawable.oval_qin, R.drawable.oval_cheng};


    private Activity activity;
    private Context context;

    /**
     * context is used for inflation, assets and intents. activity is needed separately because
     * only an Activity can start another for a result and receive it.
     */
    public PlanAdapter(List<Plan> list, Context context, Activity activity) {
        this.list = list;
        this.activity = activity;
        this.context = context;
        iconfont = Typeface.createFromAsset(context.getAssets(), "iconfont/iconfont.ttf");
        imageOptions = new ImageOptions.Builder()
                .setFailureDrawable(ContextCompat.getDrawable(context, R.drawable.login))
                .setPlaceholderScaleType(ImageView.ScaleType.CENTER_INSIDE)
                .setLoadingDrawableId(R.drawable.progressbar_color)
                .setCircular(true)
                .setCrop(true)
                .setIgnoreGif(false)
                .setImageScaleType(ImageView.ScaleType.FIT_CENTER)
                .build();
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int i) {
        return this.list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder = new ViewHolder();
        // A new row and holder are built on every call rather than reusing convertView, so each
        // row starts from the layout's defaults.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_plan, null, true);
        holder.planName = (TextView) convertView.findViewById(R.id.planName);
        holder.planTime = (TextView) convertView.findViewById(R.id.planTime);
        holder.person = (TextView) convertView.findViewById(R.id.person);
        holder.comments = (TextView) convertView.findViewById(R.id.comments);
        holder.comments_layout = (LinearLayout) convertView.findViewById(R.id.comments_layout);
        holder.img1 = (AliTextview) convertView.findViewById(R.id.img1);
        holder.look_comments_layout = (LinearLayout) convertView.findViewById(R.id.look_comments_layout);
        convertView.setTag(holder);

        // The background is picked again at random on each bind, so a plan's badge colour is not
        // stable across redraws.
        Random rand = new Random();
        int in = rand.nextInt(bg.length);

        holder.img1.setBackgroundResource(bg[in]);

        holder.img1.setTypeface(iconfont);
        holder.img1.setTextSize(15);

        // Each row reads its Plan by index from the list on every bind, so list changes show up on
        // the next redraw.
        holder.comments.setText(list.get(i).getCountcomment());
        holder.planName.setText(list.get(i).getTitle());
        holder.planTime.setText(list.get(i).getTime());
        holder.person.setText(list.get(i).getName());

        holder.look_comments_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PlanCommentActivity.class);
                Bundle bundle = new Bundle();
                // The whole Plan goes into the bundle under the key "plan", which requires Plan to
                // be Serializable; the receiver gets its own deserialized instance.
                bundle.putSerializable("plan", list.get(i));
                intent.putExtras(bundle);
                // Request code 100 lets the host activity recognise this result in its result
                // callback.
                activity.startActivityForResult(intent, 100);
            }
        });
        return convertView;
    }

    /**
     * Holds direct references to one row's views.
     */
    public static class ViewHolder {
        public TextView planName;
        public TextView planTime;
        public TextView person;
        public TextView comments;
        public AliTextview img1;
        public LinearLayout comments_layout;
        public LinearLayout look_comments_layout;

    }
}
