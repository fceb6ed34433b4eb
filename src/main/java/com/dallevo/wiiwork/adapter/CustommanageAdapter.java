/*
 * Fills list rows from a list of CustomeTitle items, showing each item's type and description next
 * to a glyph cell drawn with an icon font on a random colored circle. The font is loaded from
 * assets once in the constructor and applied to every row, and each row's views are cached in a
 * ViewHolder kept as the row tag.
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
import com.dallevo.wiiwork.bean.CustomeTitle;

import java.util.List;
import java.util.Random;

/**
 *
 * 自定义adapter
 *
 */
public class CustommanageAdapter extends BaseAdapter {
    Context context;
    private final LayoutInflater inflater;
    private final Resources res;
    public List<CustomeTitle> info;
    private final int itemLayoutRes;
    /**
     * Loaded once per adapter from the app's assets in the constructor, then shared by every bound
     * row.
     */
    protected Typeface iconfont = null;
    private int[] bg = new int[]{
            R.drawable.oval_green_31b26b,
            R.drawable.oval_lan,
            R.drawable.oval_qin,
            R.drawable.oval_cheng
    };

    public CustommanageAdapter(Context context, int itemLayoutRes, List<CustomeTitle> info) {
        this.context = context;
        this.iconfont = Typeface.createFromAsset(context.getAssets(), "iconfont/iconfont.ttf");
        this.inflater = LayoutInflater.from(context);
        this.res = context.getResources();
        this.info = info;
        this.itemLayoutRes = itemLayoutRes;
    }

    public int getCount() {
        return info.size();
    }

    public Object getItem(int position) {
        return info.get(position);
    }


    public long getItemId(int position) {
        return position;
    }

    /**
     * Make a view to hold each row.
     *
     * @see android.widget.ListAdapter#getView(int, android.view.View,
     * android.view.ViewGroup)
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and tagged only when none is recycled; a recycled row already
        // carries its ViewHolder.
        if (convertView == null) {
            convertView = inflater.inflate(itemLayoutRes, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.customType.setText(info.get(position).getCustomType());
        holder.descripte.setText(info.get(position).getDescripte());
        // nextInt(4) picks one of the four circle drawables anew on each bind, so a row's color
        // can change when it is redrawn.
        Random rand = new Random();
        int i= rand.nextInt(bg.length);
        holder.img1.setBackgroundResource(bg[i]);
        // Font and the 20f size (scaled pixels, as TextView.setTextSize takes) are set on every
        // bind, so recycled rows always get them.
        holder.img1.setTypeface(iconfont);
        holder.img1.setTextSize(20f);

        return convertView;
    }

    static class ViewHolder {
        TextView img1;
        TextView customType;
        TextView descripte;


        ViewHolder(View view) {
            img1 = (TextView) view.findViewById(R.id.img1);
            customType = (TextView) view.findViewById(R.id.customType);
            descripte = (TextView) view.findViewById(R.id.descripte);

        }

    }
}
