/*
 * Adapts a list of Department objects to a ListView, one row per entry showing its name beside a
 * colored circle holding an icon-font glyph. Rows are recycled through a ViewHolder stored as the
 * view's tag, and each bind picks the circle background at random from bg.
 */
package com.dallevo.wiiwork.activity.company.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.bean.Department;

import java.util.List;
import java.util.Random;

/**
 * 部门员工适配器
 */
public class DepartmentListAdapter extends BaseAdapter {
    Context context;
    private final LayoutInflater inflater;
    private final Resources res;
    public List<Department> info;
    private final int itemLayoutRes;
    protected Typeface iconfont = null;
    /**
     * Each of the four circle drawables appears twice, so a random index from 0 to 7 still gives
     * each color an equal 1 in 4 chance.
     */
    private int bg[]={R.drawable.oval_green_31b26b,R.drawable.oval_lan,R.drawable.oval_qin
            ,R.drawable.oval_cheng,R.drawable.oval_green_31b26b,R.drawable.oval_lan,
            R.drawable.oval_qin,R.drawable.oval_cheng};

    public DepartmentListAdapter(Context context, int itemLayoutRes,List<Department> info) {
        super();
        this.context = context;
        // Loaded once per adapter from the app assets and applied to every row's icon TextView.
        iconfont = Typeface.createFromAsset(context.getAssets(), "iconfont/iconfont.ttf");
        this.inflater = LayoutInflater.from(context);
        this.res = context.getResources();
        this.info = info;
        this.itemLayoutRes = itemLayoutRes;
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        if (convertView == null) {
            // On a row's first use, the view is inflated, its views are looked up once and the
            // holder is parked in the tag, so recycled calls skip findViewById.
            convertView = inflater.inflate(itemLayoutRes, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {
            holder.tv1.setText(info.get(position).getName());
            // A fresh random index is drawn on every bind, so the same department's circle can
            // change color when its row scrolls out and back in.
            Random rand=new Random();
            int i = rand.nextInt(bg.length);
            holder.img1.setBackgroundResource(bg[i]);
            holder.img1.setTypeface(iconfont);
            holder.img1.setTextSize(25);
        }catch (Exception e){
            e.printStackTrace();
        }

        return convertView;
    }

    static class ViewHolder {
        TextView tv1,img1;

        ViewHolder(View convertView) {
            this.img1 = (TextView) convertView.findViewById(R.id.img1);
            this.tv1 = (TextView) convertView.findViewById(R.id.tv1);
        }
    }

}
