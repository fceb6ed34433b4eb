/*
 * Fills a ListView with pending to-do entries, one row per WaitToDo in the public info list.
 * getView inflates the row layout only when no view is recycled, keeps the three TextViews in a
 * ViewHolder stored as the view's tag, then picks badge text, badge background and a name prefix
 * from the entry's type string. Order rows show the company in place of the title. "newUser" rows
 * replace the title with a fixed heading and append the formatted registration date to the name.
 */
package com.dallevo.wiiwork.activity.waittodo.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.bean.WaitToDo;
import com.dallevo.wiiwork.utils.CommonUtils;

import java.util.List;

public class WaitToDoAdapter extends BaseAdapter {
    /**
     * Public and read live by getCount and getView, so callers that change it need the adapter to
     * be notified before the list redraws.
     */
    public List<WaitToDo> info;
    private final LayoutInflater inflater;
    private final Resources res;
    Context context;
    private final int itemLayoutRes;


    public WaitToDoAdapter(Context context, int itemLayoutRes,List<WaitToDo> info) {
        this.context = context;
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
        // The row index serves as the id, so ids only stay tied to the same entry while the list
        // order is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A null convertView means no row is being recycled, so a new row is inflated and its
        // holder is created once and attached as the tag.
        if (convertView == null) {
            convertView = inflater.inflate(itemLayoutRes, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries the holder set above, which avoids repeating the
            // findViewById lookups.
            holder = (ViewHolder) convertView.getTag();
        }

        // Set for every type first; the order and "newUser" branches below overwrite it.
        holder.title.setText(info.get(position).getTitle());
        if (info.get(position).getType().equals("task")){
            holder.type.setText("任务");
            holder.name.setText("发布者："+info.get(position).getName());
            holder.type.setBackgroundResource(R.drawable.oval_chenghong);
        } else if (info.get(position).getType().equals("process")){
            holder.type.setText("申请");
            holder.name.setText("申请人："+info.get(position).getName());
            holder.type.setBackgroundResource(R.drawable.oval_lan);
        } else if (info.get(position).getType().equals("newOrder")){
            holder.type.setText("订单");
            holder.name.setText("签单人："+info.get(position).getName());
            holder.title.setText(info.get(position).getCompany());
            holder.type.setBackgroundResource(R.drawable.oval_green_31b26b);
        } else if (info.get(position).getType().equals("oldOrder")){
            holder.type.setText("订单");
            holder.name.setText("签单人："+info.get(position).getName());
            holder.title.setText(info.get(position).getCompany());
            holder.type.setBackgroundResource(R.drawable.oval_green_31b26b);
        } else if (info.get(position).getType().equals("newUser")){
            holder.title.setText("入职审核");
            holder.type.setText("入职");
            // regtime is in seconds; append "000" to get milliseconds
            holder.name.setText("申请人："+info.get(position).getName()+
                    CommonUtils.long2date(Long.valueOf(Long.parseLong(info.get(position).getRegtime()+"000")),"yyyy年MM月dd日"));
            holder.type.setBackgroundResource(R.drawable.oval_cheng);

        }

        return convertView;
    }

    /**
     * Holds the row's title, name and type views, looked up once when the row is inflated.
     */
    static class ViewHolder {

        TextView title;
        TextView name;
        TextView type;

        ViewHolder(View view) {
            title = (TextView) view.findViewById(R.id.title);
            name = (TextView) view.findViewById(R.id.name);
            type = (TextView) view.findViewById(R.id.type);
        }
    }

}
