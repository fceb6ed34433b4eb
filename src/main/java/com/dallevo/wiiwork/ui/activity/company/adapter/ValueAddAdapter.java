/*
 * List adapter for ModuleFuWu entries that fills five text fields per row and an icon TextView
 * drawn with an icon font. The font is loaded from assets once in the constructor and shared by
 * every row; convert views are reused through a holder kept in their tag, and each bind picks a
 * random circle background for the icon.
 */
package com.dallevo.wiiwork.ui.activity.company.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.ModuleFuWu;

import java.util.List;
import java.util.Random;

public class ValueAddAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final Resources res;
    private final int itemLayoutRes;
    public List<ModuleFuWu> info;
    Context context;
    /**
     * Loaded once per adapter rather than per row, because reading a font from assets on every
     * bind would repeat file work.
     */
    protected Typeface iconfont = null;
    private int[] bg = { R.drawable.oval_green_31b26b,R.drawable.oval_qin, R.drawable.oval_lan, R.drawable.oval_cheng};

    public ValueAddAdapter(Context context, int itemLayoutRes, List<ModuleFuWu> info) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // The path is relative to the app's assets folder; the font must ship there for rows to
        // render their icons.
        iconfont = Typeface.createFromAsset(context.getAssets(), "iconfont/iconfont.ttf");
        res = context.getResources();
        this.info = info;
        this.itemLayoutRes = itemLayoutRes;
    }

    @Override
    public int getCount() {
        return info.size();
    }

    @Override
    public Object getItem(int i) {
        return info.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ValueAddViewHolder viewHolder;
        if (view == null) {
            // Inflating with a null parent skips layout params from the list; the holder goes in
            // the tag for reuse.
            view = inflater.inflate(itemLayoutRes, null);
            viewHolder = new ValueAddViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ValueAddViewHolder) view.getTag();
        }
        viewHolder.nameView.setText(info.get(i).getName());
        // The contact text comes from getCotact.
        viewHolder.contactView.setText(info.get(i).getCotact());
        viewHolder.useStateView.setText(info.get(i).getUseState());
        viewHolder.stateView.setText(info.get(i).getState());
        viewHolder.zengzhiView.setText(info.get(i).getZengzhi());
        // nextInt(4) yields an index from 0 to 3, so every one of the four backgrounds can appear
        // and a row may change color on each redraw.
        int number = new Random().nextInt(bg.length);
        viewHolder.iconView.setBackgroundResource(bg[number]);
        // Typeface and size are set on every bind; setTextSize with a bare float uses sp, so 15
        // scales with the user's font setting.
        viewHolder.iconView.setTypeface(iconfont);
        viewHolder.iconView.setTextSize(15);
        return view;
    }
    /**
     * Caches the six text views of one row, looked up once at inflation.
     */
    static class ValueAddViewHolder {
        TextView iconView;
        TextView nameView;
        TextView useStateView;
        TextView contactView;
        TextView stateView;
        TextView zengzhiView;
        ValueAddViewHolder(View view) {
            iconView = ((TextView) view.findViewById(R.id.img2));
            nameView =  (TextView) view.findViewById(R.id.moduleName);
            useStateView = (TextView) view.findViewById(R.id.shiyong_state);
            contactView = (TextView) view.findViewById(R.id.module_jieshao);
            stateView = (TextView) view.findViewById(R.id.state);
            zengzhiView = (TextView) view.findViewById(R.id.zengzhi);
        }
    }

    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            int code = msg.what;
            switch (code) {

            }
        }
    };
}
