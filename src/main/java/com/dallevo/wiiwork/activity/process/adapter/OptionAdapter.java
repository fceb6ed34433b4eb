/*
 * Shows a list of CustomerTable.Option entries as checkboxes and keeps at most one of them
 * checked. getView binds each row's name and checked flag from the list. A click rewrites the
 * flags across the whole list and then redraws, so the Option objects themselves hold the
 * selection.
 */
package com.dallevo.wiiwork.activity.process.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.bean.CustomerTable;

import java.util.List;

public class OptionAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final Resources res;
    Context context;
    private final int itemLayoutRes;
    /**
     * Held by reference: clicks write checked flags straight into these objects, and the count and
     * items are read from this list on every call.
     */
    public List<CustomerTable.Option> info;

    public OptionAdapter(final Context context, int itemLayoutRes,
                         List<CustomerTable.Option> info) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.res = context.getResources();
        this.info = info;
        this.itemLayoutRes = itemLayoutRes;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder as its tag, so findViewById runs only once
        // per inflated view.
        if (convertView == null) {
            convertView = inflater.inflate(itemLayoutRes, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.productName.setText(info.get(position).getName());
        holder.productName.setChecked(info.get(position).getChecked());

        // Each bind replaces the listener, and the closure captures this row's position. Example:
        // clicking an unchecked row 2 of three sets it true and rows 0 and 1 false. Clicking it
        // again clears it, leaving none checked.
        holder.productName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < info.size(); i++) {
                    if (i == position) {
                        if (info.get(i).getChecked()) {
                            info.get(i).setChecked(false);
                        } else {
                            info.get(i).setChecked(true);
                        }
                    } else {
                        info.get(i).setChecked(false);
                    }
                }
                // Rebinding every row is what makes the cleared boxes on the other rows show their
                // new state.
                notifyDataSetChanged();
            }
        });


        return convertView;
    }

    static class ViewHolder {
        CheckBox productName;

        ViewHolder(View rootView) {
            productName = (CheckBox) rootView.findViewById(R.id.productName);


        }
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
}
