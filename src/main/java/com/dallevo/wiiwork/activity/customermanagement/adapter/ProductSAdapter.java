/*
 * Shows products as single-choice checkboxes labelled with each product's business value, each
 * next to an icon text drawn in a font loaded from the app's assets. A click toggles the clicked
 * product in the shared info list, unchecks all other products, and sends an empty message 1000 to
 * the owner's handler. The checkboxes are redrawn only from those stored states, so the list, not
 * the views, holds the selection.
 */
package com.dallevo.wiiwork.activity.customermanagement.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.bean.Product;

import java.util.List;

public class ProductSAdapter extends BaseAdapter {

    Context context;
    /** 布局 */
    private final int itemLayoutRes;
    /** 资源页面 */
    private final Resources res;
    /** 布局服务 */
    private final LayoutInflater inflater;
    // 数据
    public List<Product> info;
    /**
     * Receives message 1000 after every click; the adapter does not refresh its own rows.
     */
    private Handler myHandler;

    //IConFont
    protected Typeface iconfont = null;

    public ProductSAdapter(Context context, int itemLayoutRes, List<Product> info, Handler myHandler) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        res = context.getResources();
        this.info = info;
        this.myHandler = myHandler;
        this.itemLayoutRes = itemLayoutRes;

        // Loaded once per adapter instance and reused for every row's icon instead of being read
        // from assets on each bind.
        iconfont = Typeface.createFromAsset(context.getAssets(), "iconfont/iconfont.ttf");
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = this.inflater.inflate(this.itemLayoutRes, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Applied on every bind; TextView.setTextSize(25) is measured in scaled pixels.
        holder.img.setTypeface(iconfont);
        holder.img.setTextSize(25);

        holder.productName.setText(info.get(position).getBusiness());
        // Set from the model on every bind so a recycled row does not keep another row's check.
        holder.productName.setChecked(info.get(position).getCheckStates());
        holder.productName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Worked example: a click on index 2 with [false,true,false] gives
                // [false,false,true], and clicking index 2 again clears all.
                for (int i = 0; i < info.size(); i++) {
                    if (i == position) {
                        if (info.get(i).getCheckStates()) {
                            info.get(i).setCheckStates(false);
                        } else {
                            info.get(i).setCheckStates(true);
                        }
                    } else {
                        info.get(i).setCheckStates(false);
                    }
                }
                // Sent after the loop, so the handler sees the finished selection.
                myHandler.sendEmptyMessage(1000);
            }
        });
        return convertView;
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


    static class ViewHolder {
        CheckBox productName;
        TextView img;

        /**
         * The row layout must contain a productName checkbox and an img text view.
         */
        ViewHolder(View view) {
            productName = (CheckBox) view.findViewById(R.id.productName);
            img = (TextView) view.findViewById(R.id.img);
        }
    }
}
