/*
 * Lists departments with a checkbox each and keeps the shared TerminalDataMgr.selectDepartments in
 * step with the rows' checkStates flags. Unlike the rule selector, any row can be selected, with
 * no ancestor or duplicate checks. Each click sends message 1000 to the handler so the owner
 * learns of the change.
 */
package com.dallevo.wiiwork.activity.attendance.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.TerminalDataMgr;
import com.dallevo.wiiwork.bean.Department;

import java.util.List;

public class DepartmentSelectAdapter extends BaseAdapter {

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

    private final Resources res;
    Context context;
    private Handler myHandler;
    private final LayoutInflater inflater;
    public List<Department> info;
    private final int itemLayoutRes;

    public DepartmentSelectAdapter(Context ctx, int itemLayoutRes, List<Department> data, Handler handler) {
        context = ctx;
        this.myHandler = handler;
        inflater = LayoutInflater.from(ctx);
        res = ctx.getResources();
        info = data;
        this.itemLayoutRes = itemLayoutRes;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null)
        {
            convertView = inflater.inflate(itemLayoutRes, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        holder.tv1.setText(info.get(position).getName());
        // The sign image marks rows that have children; INVISIBLE keeps its space so rows line up.
        if (info.get(position).getHasChild() == 0) {
            holder.sign.setVisibility(View.INVISIBLE);
        } else {
            holder.sign.setVisibility(View.VISIBLE);
        }
        // setChecked does not fire the click listener attached next, so binding a row never
        // changes the shared selection.
        holder.checkbox.setChecked(info.get(position).getCheckStates());
        holder.checkbox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (info.get(position).getCheckStates()) {
                    info.get(position).setCheckStates(false);
                    // Entries are matched by id, so the entry removed can be a different object
                    // standing for the same department.
                    for (int i = 0; i < TerminalDataMgr.selectDepartments.size(); i++) {
                        if(info.get(position).getId().equals(TerminalDataMgr.selectDepartments.get(i).getId())){
                            TerminalDataMgr.selectDepartments.remove(TerminalDataMgr.selectDepartments.get(i));
                        }
                    }
                } else {
                    // Added without looking for an existing entry with the same id.
                    info.get(position).setCheckStates(true);
                    TerminalDataMgr.selectDepartments.add(info.get(position));
                }
                // Sent after either branch so the owner can react to the new selection.
                myHandler.sendEmptyMessage(1000);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView tv1;
        CheckBox checkbox;
        ImageView sign;

        ViewHolder(View view) {
            tv1 = (TextView) view.findViewById(R.id.tv1);
            checkbox = (CheckBox) view.findViewById(R.id.checkbox);
            sign = (ImageView) view.findViewById(R.id.sign);
        }
    }
}
