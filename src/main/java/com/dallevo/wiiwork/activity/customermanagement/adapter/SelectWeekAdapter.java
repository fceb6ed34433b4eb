/*
 * Shows Week entries as checkboxes, of which at most one is checked. A click toggles the clicked
 * entry in the shared info list, unchecks all the others, and then sends an empty message 1000 to
 * the owner's handler. Rows always take their checked state from the model, so the list holds the
 * selection across view recycling.
 */
package com.dallevo.wiiwork.activity.customermanagement.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.bean.Week;

import java.util.List;

/*
 *@descriptionse: 日期类型选择下拉选项
 *@projectName:   Wiiwork
 *@packageName:   com.dallevo.wiiwork.activity.customermanagement.adapter
 */
public class SelectWeekAdapter extends BaseAdapter {
    /**
     * Static and shared by every instance, so it holds only the application context.
     */
    static Context context;
    /** 布局 */
    private final int itemLayoutRes;
    /** 资源页面 */
    private final Resources res;
    /** 布局服务 */
    private final LayoutInflater inflater;
    // 数据
    public List<Week> info;
    /**
     * Receives message 1000 after every click; the adapter never calls notifyDataSetChanged
     * itself.
     */
    private Handler myHandler;

    public SelectWeekAdapter(Context context, int itemLayoutRes, List<Week> info,Handler myHandler) {
        SelectWeekAdapter.context = context.getApplicationContext();
        // The inflater and resources come from the passed context, not from the stored application
        // context.
        inflater = LayoutInflater.from(context);
        res = context.getResources();
        this.info=info;
        this.itemLayoutRes = itemLayoutRes;
        this.myHandler = myHandler;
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
        holder.productName.setText(info.get(position).getName());
        // Applied on every bind so a recycled row does not show another entry's check.
        holder.productName.setChecked(info.get(position).getCheckStates());
        holder.productName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Worked example: with [false,false,true], a click on index 0 gives
                // [true,false,false], and clicking index 0 again leaves all false.
                for (int i = 0; i <info.size() ; i++) {
                    if (i==position){
                        if (info.get(i).getCheckStates()){
                            info.get(i).setCheckStates(false);
                        }else {
                            info.get(i).setCheckStates(true);
                        }
                    }else {
                        info.get(i).setCheckStates(false);
                    }
                }
                // Sent only after every entry is updated, so the handler sees the final state.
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
        // Row ids are simply positions.
        return position;
    }



    static class ViewHolder {
        CheckBox productName;

        ViewHolder(View view) {
            productName = (CheckBox) view.findViewById(R.id.productName);
        }
    }
}
