/*
 * Renders a list of Report objects as rows showing the title, creator, the content of the report's
 * first custom item, the time and the comment count. Each bind gives the icon a background picked
 * at random from four drawables and applies an icon font that is loaded once when the adapter is
 * built. Tapping a row's comment area opens ReportCommentActivity with the whole Report passed as
 * a serializable extra under "report". Rows are inflated again on every bind, and the holder is
 * stored as the view's tag.
 */
package com.dallevo.wiiwork.activity.report.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.ui.activity.report.ReportCommentActivity;
import com.dallevo.wiiwork.bean.CustomItem;
import com.dallevo.wiiwork.bean.Report;
import com.dallevo.wiiwork.widget.AliTextview;

import java.util.List;
import java.util.Random;

public class ReportAdapter extends BaseAdapter {
    List<Report> list = null;
    private Context context;
    private String Tag = "日志";
    protected Typeface iconfont = null;
    /**
     * The candidate backgrounds for the row icon. One is chosen at random on each bind.
     */
    private int[] bg = {R.drawable.oval_green_31b26b, R.drawable.oval_lan,R.drawable.oval_qin, R.drawable.oval_cheng};

    public ReportAdapter(List<Report> list, Context context) {
        this.context = context;
        this.list = list;
        // Loaded once per adapter from the app assets and reused for every row, rather than read
        // from the file on each bind.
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
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = new ViewHolder();
        // A new row is inflated on every call and convertView is never reused, so the holder built
        // here always matches this view.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_report, null, true);
        holder.reportTitle = (TextView) convertView.findViewById(R.id.reportTitle);
        holder.reportName = (TextView) convertView.findViewById(R.id.reportName);
        holder.content = (TextView) convertView.findViewById(R.id.content);
        holder.time = (TextView) convertView.findViewById(R.id.time);
        holder.comments = (TextView) convertView.findViewById(R.id.comments);
        holder.comments_layout = (LinearLayout) convertView.findViewById(R.id.comments_layout);
        holder.comments_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ReportCommentActivity.class);
                Bundle bundle = new Bundle();
                // The report is taken from the list when the tap happens, using the index captured
                // at bind time, and is placed in the bundle as a Serializable.
                bundle.putSerializable("report", list.get(i));
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        holder.img1 = (AliTextview) convertView.findViewById(R.id.img1);
        holder.comments.setText(list.get(i).getCountcomment());
        convertView.setTag(holder);
        // A new Random is made on each bind, and nextInt(4) gives an index from 0 to 3. The same
        // row can therefore change colour whenever it is bound again, for example while scrolling.
        Random rand = new Random();
        int index = rand.nextInt(bg.length);
        holder.img1.setBackgroundResource(bg[index]);
        holder.img1.setTypeface(iconfont);
        holder.img1.setTextSize(15);
        holder.reportTitle.setText((list.get(i).getTitle()));
        holder.reportName.setText(list.get(i).getCreater());
        // Reads the first custom item, so every Report in the list must have a non-empty custom
        // list, or get(0) throws.
        holder.content.setText(list.get(i).getCustom().get(0).getContent());
        holder.time.setText(list.get(i).getTime());
        return convertView;
    }

    public static class ViewHolder {
        public TextView  content, comments, reportTitle, reportName, time;
        public LinearLayout comments_layout;
        public AliTextview img1;
    }

}
