/*
 * Shows ModuleFuWu service entries in a ListView, each row with name, description, use state,
 * state and price text plus an icon-font glyph on a randomly colored circle. Rows reuse a
 * ViewHolder kept in the view tag, and the typeface is loaded once in the constructor. The list is
 * held by reference, so the owning activity can change it and call notifyDataSetChanged.
 */
package com.dallevo.wiiwork.activity.company.adapter;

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
import com.dallevo.wiiwork.bean.ModuleFuWu;

import java.util.List;
import java.util.Random;

/**
 * 增值服务适配器
 */
public class ValueAddAdapter extends BaseAdapter {
    Context context;
    private final LayoutInflater inflater;
    private final Resources res;
    public List<ModuleFuWu> info;
    private final int itemLayoutRes;
    protected Typeface iconfont = null;
    /**
     * Four circle drawables, so nextInt(4) gives each an equal chance on every bind.
     */
    private int bg[]={R.drawable.oval_green_31b26b, R.drawable.oval_qin,
            R.drawable.oval_lan, R.drawable.oval_cheng};

    public ValueAddAdapter(Context context,int itemLayoutRes,List<ModuleFuWu> info) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // The glyph font is read from assets once here and shared by all rows, instead of once per
        // bind.
        iconfont = Typeface.createFromAsset(context.getAssets(), "iconfont/iconfont.ttf");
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

        // A recycled row already carries its holder in the tag; only a new row is inflated and
        // gets one attached.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(itemLayoutRes, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // Every text field is set on each bind, overwriting what a recycled row showed; a null
        // value from a getter leaves that TextView empty.
        holder.moduleName.setText(info.get(position).getName());
        holder.module_jieshao.setText(info.get(position).getCotact());
        holder.shiyong_state.setText(info.get(position).getUseState());
        holder.state.setText(info.get(position).getState());
        holder.zengzhi.setText(info.get(position).getZengzhi());
        Random rand=new Random();
        // A random pick on each bind, so a row's circle color can change whenever it is redrawn.
        int i = rand.nextInt(bg.length);
        holder.img2.setBackgroundResource(bg[i]);
        holder.img2.setTypeface(iconfont);
        holder.img2.setTextSize(15);

        return convertView;
    }
    static class ViewHolder {
        TextView img2,moduleName,shiyong_state,module_jieshao,state,zengzhi;
        ViewHolder(View convertView) {
            this.img2 = (TextView) convertView.findViewById(R.id.img2);
            this.moduleName = (TextView) convertView.findViewById(R.id.moduleName);
            this.shiyong_state = (TextView) convertView.findViewById(R.id.shiyong_state);
            this.module_jieshao = (TextView) convertView.findViewById(R.id.module_jieshao);
            this.state = (TextView) convertView.findViewById(R.id.state);
            this.zengzhi = (TextView) convertView.findViewById(R.id.zengzhi);
        }
    }
    /**
     * The no-argument Handler binds to the looper of the thread that builds the adapter;
     * handleMessage takes no action for any message, including one whose what is 1.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    break;

                default:
                    break;
            }
        }
    };
}
