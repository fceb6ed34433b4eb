/*
 * Lists the decomposition entries of a plan. Each row shows an icon badge on a randomly chosen
 * coloured background, the assigned departments and people, the time, the explanation, the comment
 * count and the plan title passed in. Tapping a row's comment area opens DecomposeCommentActivity
 * with that entry's id, time and explanation, the creator name, and the same
 * departments-and-people text the row shows. Rows are recycled through a ViewHolder kept in the
 * view's tag.
 */
package com.dallevo.wiiwork.activity.plan.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.plan.DecomposeCommentActivity;
import com.dallevo.wiiwork.bean.PlanExtendDetail;

import java.util.List;
import java.util.Random;

public class LookDecomposeAdapter extends BaseAdapter {

    Context context;

    /**
     * Entry data read on every bind and again when a comment area is tapped. Each entry's
     * departments and users strings must be non-null, since equals is called on them.
     */
    public List<PlanExtendDetail> info;
    private String title;
    private String creatName;
    private final LayoutInflater inflater;
    private final Resources res;
    private final int itemLayoutRes;

    protected Typeface iconfont = null;

    /**
     * Background drawables the badge picks from at random.
     */
    private int[] bg = {R.drawable.oval_green_31b26b, R.drawable.oval_lan, R.drawable.oval_qin, R.drawable.oval_cheng};

    public LookDecomposeAdapter(Context context, int itemLayoutRes, List<PlanExtendDetail> info, String title, String creatName) {
        this.context = context;
        this.title = title;
        this.creatName = creatName;
        this.inflater = LayoutInflater.from(context);
        this.res = context.getResources();
        this.info = info;
        this.itemLayoutRes = itemLayoutRes;

        // The icon font is loaded from assets once here and then reused for every row's badge.
        iconfont = Typeface.createFromAsset(context.getAssets(), "iconfont/iconfont.ttf");

    }

    @Override
    public int getCount() {
        return info.size();
    }

    @Override
    public Object getItem(int position) {
        return info.get(position);
    }

    // 这个方法返回 position
    @Override
    public long getItemId(int position) {
        return position;
    }

    //重写getView方法
    @Override
    public View getView(final int position, View convertView, ViewGroup p) {

        ViewHolder holder = null;
        // A recycled row brings its holder in the tag, so only newly inflated rows pay for the
        // findViewById lookups.
        if (convertView == null) {
            convertView = inflater.inflate(itemLayoutRes, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else{
            holder = (ViewHolder) convertView.getTag();
        }
        // A new random background is picked on each bind, so a row's colour can change when it is
        // redrawn or recycled.
        Random rand = new Random();
        int in = rand.nextInt(bg.length);

        holder.img1.setBackgroundResource(bg[in]);

        holder.img1.setTypeface(iconfont);
        holder.img1.setTextSize(15);
        // Empty departments shows only the users, empty users shows only the departments, and
        // otherwise both are joined by a comma; for example D1 and U1 give "D1,U1".
        if (info.get(position).getDepartments().equals("")){
            holder.depPerson.setText( info.get(position).getUsers());
        } else if (info.get(position).getUsers().equals("")){
            holder.depPerson.setText(info.get(position).getDepartments());
        } else {
            holder.depPerson.setText(info.get(position).getDepartments() + "," + info.get(position).getUsers());
        }
        holder.time.setText(info.get(position).getTime());
        holder.content.setText(info.get(position).getExplain());
        holder.comments.setText(info.get(position).getCountcomment());
        // Every row shows the same plan title that was given to the constructor.
        holder.plan.setText(this.title);

        holder.comments_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DecomposeCommentActivity.class);
                // The extra named position carries the entry's id, not its list position.
                intent.putExtra("position", info.get(position).getId());
                intent.putExtra("time", info.get(position).getTime());
                intent.putExtra("content", info.get(position).getExplain());
                intent.putExtra("creatName", creatName);
                // Same combining rule as the row text, so the opened screen receives exactly what
                // the row displayed.
                if (info.get(position).getDepartments().equals("")){
                    intent.putExtra("depPerson", info.get(position).getUsers());
                } else if (info.get(position).getUsers().equals("")){
                    intent.putExtra("depPerson", info.get(position).getDepartments());
                } else {
                    intent.putExtra("depPerson", info.get(position).getDepartments() + "," + info.get(position).getUsers());
                }

                context.startActivity(intent);
            }
        });

        return convertView;

    }

    static class ViewHolder {
        TextView img1;
        TextView depPerson;
        TextView time;
        TextView content;
        TextView plan;
        TextView comments;
        LinearLayout comments_layout;

        ViewHolder(View view) {
            img1 = (TextView) view.findViewById(R.id.img1);
            depPerson = (TextView) view.findViewById(R.id.depPerson);
            time = (TextView) view.findViewById(R.id.time);
            content = (TextView) view.findViewById(R.id.content);
            plan = (TextView) view.findViewById(R.id.plan);
            comments = (TextView) view.findViewById(R.id.comments);
            comments_layout = (LinearLayout) view.findViewById(R.id.comments_layout);
            // The comment area is forced visible, whatever visibility the layout sets.
            comments_layout.setVisibility(View.VISIBLE);
        }
    }

}
