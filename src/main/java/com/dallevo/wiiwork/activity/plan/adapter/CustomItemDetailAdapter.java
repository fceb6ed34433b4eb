/*
 * Shows CustomItem entries as read-only rows with the same title, content and hint bindings as an
 * editable list. Each content field is disabled, and the delete control is hidden on every row.
 * The text watcher and delete listener are still attached, so any text change that reaches the
 * field is written back into the shared list. A delete click would remove the entry by index and
 * send message 2 to the Handler.
 */
package com.dallevo.wiiwork.activity.plan.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.bean.CustomItem;

import java.util.List;

public class CustomItemDetailAdapter extends BaseAdapter {

    Context context;

    private Handler myhander;
    /**
     * Held by reference, so any write made through the watcher or the delete listener lands in the
     * caller's list.
     */
    public List<CustomItem> info;
    private final LayoutInflater inflater;
    private final Resources res;
    private final int itemLayoutRes;

    public CustomItemDetailAdapter(Context context, int itemLayoutRes, List<CustomItem> info, Handler myhander) {
        this.myhander = myhander;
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

    // 这个方法返回 position
    @Override
    public long getItemId(int position) {
        return position;
    }

    //重写getView方法
    @Override
    public View getView(final int position, View v, ViewGroup p) {
        // Every call inflates a new row and ignores v, so no state or listener carries over from a
        // recycled view.
        View view  = inflater.inflate(itemLayoutRes, null);
        ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);
        // Disabling the content field is what keeps the user from typing into it, which makes the
        // row read-only.
        holder.setEditState(false);
        holder.customTitle.setText(info.get(position).getTitle());
        holder.custom_contact.setText(info.get(position).getContent());
        holder.custom_contact.setHint(info.get(position).getHint());
        holder.custom_contact.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                info.get(position).setContent(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Both branches hide the delete control, so it is gone at every position, not only the
        // first two.
        if (position == 0 || position == 1){
            holder.delete.setVisibility(View.GONE);
        } else {
            holder.delete.setVisibility(View.GONE);
        }

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index-based removal shifts later items down. Any refresh is left to the receiver
                // of message 2.
                info.remove(position);
                myhander.sendEmptyMessage(2);
            }
        });

        return view;
    }

    static class ViewHolder {
        TextView customTitle;
        TextView delete;
        TextView custom_contact;

        ViewHolder(View view) {
            customTitle = (TextView) view.findViewById(R.id.customTitle);
            delete = (TextView) view.findViewById(R.id.delete);
            custom_contact = (TextView) view.findViewById(R.id.custom_contact);
        }

        /**
         * Turns input on the content field on or off; getView always passes false.
         */
        private void setEditState(boolean b) {
            custom_contact.setEnabled(b);
        }
    }

}
